/*
 * Blends two preset 26-value coordinate shapes from ShapeData and writes the result into its own
 * array. The first constructor sets up that array and the start ratio, while the second stores a
 * SearchActivity and a scale in the same two fields.
 */
package app.animation;

import com.example.search.SearchActivity;

import shapes.ShapeData;

public final class ShapeMorpher {
    public final Object values;
    public final float ratio;
    public ShapeMorpher(float total, float offset) {
        this.values = new float[26];
        // ratio is the share of progress that passes before the morph begins: with total 10 and
        // offset 4 it is 0.6.
        this.ratio = (total - offset) / total;
    }
    public ShapeMorpher(SearchActivity activity, float scale) {
        this.values = activity;
        this.ratio = scale;
    }
    public void blend(float progress, int i, int j) {
        float newA;
        // Up to ratio the first shape is held. Past it, progress is rescaled to 0..1, so with
        // ratio 0.6 a progress of 0.8 gives 0.5, which the cosine maps to 0.5.
        if(progress> ratio){
            newA=(progress- ratio)/(1- ratio);
        }else{
            newA=0;
        }
        // Cosine easing between the two shapes.
        float sinV=(1f- (float)Math.cos(newA*3.1415927F))/2f;
        for(int k=0;k<26;k++){
            ((float[])values)[k]=ShapeData.presets[i].coords[k]+sinV*(ShapeData.presets[j].coords[k]-ShapeData.presets[i].coords[k]);
        }
    }
}
