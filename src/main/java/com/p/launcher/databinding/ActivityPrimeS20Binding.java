package com.p.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

/**
 * Binding of layout activity_prime_s20: the Prime screen's close and restore buttons, product
 * list, its empty text and the purchase progress. Written by hand
 * in the form the data-binding compiler gives; the app mapper (com.p.launcher.DataBinderMapperImpl)
 * creates the implementation from the root's tag "layout/activity_prime_s20_0".
 */
public abstract class ActivityPrimeS20Binding extends NoVariableBinding {
    @NonNull
    public final View primeClose;
    @NonNull
    public final TextView primeEmpty;
    @NonNull
    public final RecyclerView primeList;
    @NonNull
    public final ProgressBar primeProgress;
    @NonNull
    public final View primeRestore;

    protected ActivityPrimeS20Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.primeClose = root.findViewById(R.id.prime_close);
        this.primeEmpty = root.findViewById(R.id.prime_empty);
        this.primeList = root.findViewById(R.id.prime_list);
        this.primeProgress = root.findViewById(R.id.prime_progress);
        this.primeRestore = root.findViewById(R.id.prime_restore);
    }

    @NonNull
    public static ActivityPrimeS20Binding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_prime_s20, null, false);
    }

    @NonNull
    public static ActivityPrimeS20Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_prime_s20, root, attachToRoot);
    }

    @NonNull
    public static ActivityPrimeS20Binding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
