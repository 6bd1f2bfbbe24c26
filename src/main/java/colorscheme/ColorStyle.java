package colorscheme;

/** How a seed colour is spread over the generated palettes (the system's monet styles). */
public enum ColorStyle {
    SPRITZ,
    TONAL_SPOT,
    VIBRANT,
    EXPRESSIVE,
    RAINBOW,
    FRUIT_SALAD,
    CONTENT
}
