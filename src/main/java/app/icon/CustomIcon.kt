package app.icon

/** An app icon the user set by hand (not the app's own); the editor selects such an app first. */
interface CustomIcon
