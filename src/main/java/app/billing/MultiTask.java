/*
 * Runnable whose run() picks one of three jobs by taskType, and arg2, arg3 and arg4 mean different
 * things for each. Type 0 queries subscription SKU details through a BillingManager's client. Type
 * 1 fetches a title with ResultUtils.request and hands it to a BackListener. Any other type
 * applies a wallpaper tile load result to a WallpaperPickerActivity.
 */
package app.billing;

import app.animation.ResultDispatcher;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.image.TileInfo;
import util.ResultUtils;
import app.support.BackListener;
import app.wallpaper.TileHolder;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.welrovan.plauncher.R;

import java.io.IOException;
import java.util.ArrayList;

public final class MultiTask implements Runnable {

    public final int taskType;
    public Object arg2;
    public Object arg3;
    public Object arg4;

    public MultiTask(Object arg2, Object arg3, AppCompatActivity arg4, int taskType) {
        this.taskType = taskType;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * This constructor fixes taskType to 1 and leaves arg2, arg3 and arg4 null, so run() creates
     * its own Bundle and skips the callback unless arg2 is assigned first.
     */
    public MultiTask() {
        this.taskType = 1;
    }

    @Override
    public void run() {
        switch (taskType) {
            default:
                // Результат загрузки плитки обоев
                if (((TileInfo) arg3).state == 2) {
                    ((WallpaperPickerActivity) arg4).selectTile(((TileHolder) arg2).view);
                    ((WallpaperPickerActivity) arg4).setTileReady(true);
                } else {
                    // On the failure path the tile view is removed and the toast shown only while
                    // the view still has a parent, so a report for an already detached tile does
                    // nothing.
                    ViewGroup parent = (ViewGroup) ((TileHolder) arg2).view.getParent();
                    if (parent != null) {
                        parent.removeView(((TileHolder) arg2).view);
                        Toast.makeText(((WallpaperPickerActivity) arg4), R.string.image_load_fail, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 1:
                String title = null;
                try {
                    if (null == arg4) {
                        arg4 = new Bundle();
                    }
                    // On IOException the trace is printed and title stays null, so the listener
                    // below is still called, with null.
                    title = ResultUtils.request(((Bundle) arg4), ((String) arg3));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ((Bundle) arg4).toString();
                if ((BackListener) arg2 != null) {
                    ((BackListener) arg2).back(title);
                }
                break;
            case 0:
                // Copies arg3 so the query's SKU list does not change if the caller later changes
                // its list.
                final ArrayList<String> skus = new ArrayList<>((ArrayList) arg3);
                BillingClient client = ((BillingManager) arg2).billingClient;
                final SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder()
                        .setType("subs").setSkusList(skus).build();
                client.querySkuDetailsAsync(skuDetailsParams, new ResultDispatcher(this, 12));
                break;
        }
    }
}
