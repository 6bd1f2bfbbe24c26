package colorscheme;

/**
 * How a seed colour is spread over the generated palettes (the system's monet styles): coreSpec
 * gives each palette's hue turn and chroma.
 */
public enum ColorStyle {
    SPRITZ(spec(0, 12, 0, 8, 0, 16, 0, 2, 0, 2)),
    TONAL_SPOT(spec(0, 36, 0, 16, 60, 24, 0, 4, 0, 8)),
    VIBRANT(spec(0, 48, 15, 24, 60, 32, 0, 10, 0, 12)),
    EXPRESSIVE(spec(240, 40, 15, 24, 60, 32, 15, 8, 45, 12)),
    RAINBOW(spec(0, 48, 0, 16, 60, 24, 0, 0, 0, 0)),
    FRUIT_SALAD(spec(-50, 48, -50, 36, 0, 36, 0, 10, 0, 16)),
    CONTENT(new CoreSpec(new TonalSpec(0, 1f, true), new TonalSpec(0, 0.33f, true),
            new TonalSpec(60, 0.66f, true), new TonalSpec(0, 0.125f, true),
            new TonalSpec(0, 0.25f, true)));

    public final CoreSpec coreSpec;

    ColorStyle(CoreSpec coreSpec) {
        this.coreSpec = coreSpec;
    }

    /** Fixed chromas, each palette's hue turned from the seed's. */
    private static CoreSpec spec(float h1, float c1, float h2, float c2, float h3, float c3,
            float hn1, float cn1, float hn2, float cn2) {
        return new CoreSpec(new TonalSpec(h1, c1, false), new TonalSpec(h2, c2, false),
                new TonalSpec(h3, c3, false), new TonalSpec(hn1, cn1, false),
                new TonalSpec(hn2, cn2, false));
    }
}
