package shapefiles

import android.app.Application

/** Where a shape view model's files come from: the application's external files. */
class ShapeRepository(val application: Application)
