/*
 * Handles taps in a MineWallpaperView grid. The first cell opens the system photo picker for
 * images only; every other cell maps to an entry of the view's items list and applies or previews
 * that wallpaper according to its type string. Static wallpapers go to a crop or set activity for
 * a result. Live wallpapers have their asset found under KKStoreTabHostActivity.basePath and
 * checked on disk, then stored through WallpaperUtils before their wallpaper service starts. Video
 * wallpapers are previewed or applied through the view's videoHandler, and a type matching no
 * branch does nothing.
 */
package app.theme3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.welrovan.theme.store.livewallpaper.bezierclock.BezierWallpaperService;
import com.welrovan.theme.store.livewallpaper.gradient.GradientWallpaperService;
import com.welrovan.theme.store.livewallpaper.hypnoclock.Clock2WallpaperService;
import com.welrovan.theme.store.livewallpaper.particle.ParticleWallpaperServices;
import com.welrovan.theme.store.livewallpaper.space.SpaceWallpaperServices;
import com.welrovan.theme.store.livewallpaper.gardelia.VideoPreviewActivity;
import com.welrovan.theme.store.livewallpaper.gardelia.GardeLiaService;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ01WallpaperServices;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ02WallpaperServices;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ03WallpaperServices;
import com.p.launcher.locker.LockerUtils;

import app.launcher.util.LauncherUtils;
import model.WallpaperItem2;
import app.theme.store.WallpaperStoreFragment;
import app.wallpaper.util.WallpaperUtils;

import java.io.File;

public final class WallpaperItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The view supplies the items list, the host activity, the videoPath field and the
     * videoHandler; every branch below reads or writes them through this reference.
     */
    public final MineWallpaperView wallpaperView;

    public WallpaperItemClickListener(MineWallpaperView wallpaperView) {
        this.wallpaperView = wallpaperView;
    }


    /**
     * Chooses exactly one action by the tapped position and the item's type, and only the first
     * matching type branch runs. Most live types start their service only when the needed asset
     * exists, so a tap on an undownloaded item has no visible effect.
     */
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        final String imagePath;
        MineWallpaperView mineWallpaperView = wallpaperView;
        // Cell 0 is the "pick from gallery" entry and has no item behind it. The picker launches
        // only when the view sits inside KKStoreTabHostActivity, which owns the launcher; in any
        // other context the tap is ignored.
        if (position == 0) {
            if (mineWallpaperView.getContext() instanceof KKStoreTabHostActivity) {
                ((KKStoreTabHostActivity) (mineWallpaperView.getContext())).mediaPickerLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
            }
            return;
        }
        // Shifts past the picker cell so that position indexes items, e.g. tapped cell 3 reads
        // items[2]. The shifted value is also the one later passed to VideoPreviewActivity.start.
        position = position - 1;
        WallpaperItem2 item = (WallpaperItem2) mineWallpaperView.items.get(position);
        if (item.type.equals("normal")) {
            Intent intent = new Intent();

            // The static flag on WallpaperStoreFragment picks the target screen: the cropper when
            // it is set, otherwise the plain set screen. Both receive the same file Uri.
            if (WallpaperStoreFragment.isWinnerApp) {
                intent.setClass(mineWallpaperView.getContext(), WallpaperCropperActivity.class);
            } else {
                intent.setClass(mineWallpaperView.getContext(), WallpaperSetActivity.class);
            }

            // Derives the full-size image from the thumbnail path by dropping every "thumb/"
            // segment and turning every ".png" into ".jpg". For example, /d/wall/thumb/a.png
            // becomes /d/wall/a.jpg.
            String wallpaperPath = item.thumbPath.replace("thumb/", "").replace(".png", ".jpg");
            // Falls back through extensions: the .jpg candidate is kept if it exists, else .jpeg
            // is tried, else .png. The .png candidate is used without a further existence check,
            // so the started activity may receive a path with no file.
            if (!LockerUtils.isFileExists(wallpaperPath)) {
                wallpaperPath = wallpaperPath.replace(".jpg", ".jpeg");
                if (!LockerUtils.isFileExists(wallpaperPath)) {
                    wallpaperPath = wallpaperPath.replace(".jpeg", ".png");
                }
            }

            File file = new File(wallpaperPath);
            intent.setData(Uri.fromFile(file));
            // Starts the activity on the view's host activity with request code 1, so the result
            // comes back to that activity's onActivityResult rather than to this listener.
            mineWallpaperView.activity.startActivityForResult(intent, 1);
        } else if (item.type.equals("type_water_ripple_wallpaper")) {
            String backgroundPicPath = null;
            String effPicPath = null;

            String type = item.type;
            String picPath = item.name;

            String basePath = KKStoreTabHostActivity.basePath;

            // This branch runs only for "type_water_ripple_wallpaper", so the switch always takes
            // that case and fills both paths. For item name "rain" they are
            // .ThemePlay/wallpaper/LiveWallpaper/rain/background.png and .../rain/mask.png,
            // relative to basePath.
            switch (type) {
                case "xperiaz01", "xperiaz02", "xperiaz03", "particle" -> backgroundPicPath = ".ThemePlay/wallpaper/LiveWallpaper" + File.separator + picPath + File.separator + "background.jpg";
                case "hypnotic_clock", "bezier_clock" -> {
                    StringBuilder sb = new StringBuilder();
                    sb.append(KKStoreTabHostActivity.basePath);
                    sb.append(File.separator);
                    sb.append(".ThemePlay/wallpaper/LiveWallpaper");
                    sb.append(File.separator);
                    sb.append(picPath);
                    sb.append(File.separator);
                    sb.append("background.jpg");
                    backgroundPicPath = sb.toString();
                }
                case "type_water_ripple_wallpaper" -> {
                    backgroundPicPath = ".ThemePlay/wallpaper/LiveWallpaper" + File.separator + picPath + File.separator + "background.png";
                    effPicPath = ".ThemePlay/wallpaper/LiveWallpaper" + File.separator + picPath + File.separator + "mask.png";
                }
                default -> {
                }
            }
            // The existence checks prefix basePath, but the paths passed to
            // applyWaterRippleWallpaper stay relative. Both the background and the mask must be
            // present before anything is applied.
            File backgroundFile = new File(KKStoreTabHostActivity.basePath + File.separator + backgroundPicPath);
            File efffile = new File(KKStoreTabHostActivity.basePath + File.separator + effPicPath);
            if (backgroundFile.exists() && efffile.exists()) {
                WallpaperUtils.applyWaterRippleWallpaper(mineWallpaperView.activity, backgroundPicPath, effPicPath);
            }
        } else if (item.type.equals("type_video_wallpaper")) {
            String videoName = item.name;
            // Stores the resolved path on the view, not in a local. For name "waves" it becomes
            // <external files dir>/GardeLia/waves.mp4, and nothing happens unless that file
            // exists.
            mineWallpaperView.videoPath = mineWallpaperView.activity.getExternalFilesDir(null) + "/" + "GardeLia/" + videoName + ".mp4";
            if (new File(mineWallpaperView.videoPath).exists()) {
                // When GardeLiaService is already the active live wallpaper, only the preview
                // screen opens; the saved video path and name are left unchanged.
                if (LauncherUtils.isLiveWallpaperActive(mineWallpaperView.activity, GardeLiaService.class.getName())) {
                    VideoPreviewActivity.start(mineWallpaperView.activity, null, null, position, videoName);
                } else {
                    // The path and name are saved before videoHandler.apply runs, so the stored
                    // values describe the chosen video when the handler starts.
                    LauncherUtils.saveVideoPath(mineWallpaperView.activity, mineWallpaperView.videoPath);
                    LauncherUtils.saveVideoName(mineWallpaperView.activity, videoName);
                    mineWallpaperView.videoHandler.apply(mineWallpaperView.activity);
                }
            }
        } else if (item.type.equals("gradient")) {
            // The gradient wallpaper needs no asset, so its service starts with no file check.
            WallpaperUtils.startWallpaperService(mineWallpaperView.activity, GradientWallpaperService.class);
        } else if (item.type.equals("bezier_clock")) {

            String type = item.type;
            String imageName = item.name;

            String basePath = KKStoreTabHostActivity.basePath;

            // Only the "hypnotic_clock"/"bezier_clock" case can match here. It yields an absolute
            // path already prefixed with basePath, e.g.
            // <basePath>/.ThemePlay/wallpaper/LiveWallpaper/c1/background.jpg for name "c1".
            imagePath = switch (type) {
                case "xperiaz01", "xperiaz02", "xperiaz03", "particle" -> ".ThemePlay/wallpaper/LiveWallpaper" + File.separator + imageName + File.separator + "background.jpg";
                case "hypnotic_clock", "bezier_clock" -> {
                    StringBuilder sb = new StringBuilder();
                    sb.append(KKStoreTabHostActivity.basePath);
                    sb.append(File.separator);
                    sb.append(".ThemePlay/wallpaper/LiveWallpaper");
                    sb.append(File.separator);
                    sb.append(imageName);
                    sb.append(File.separator);
                    sb.append("background.jpg");
                    yield sb.toString();
                }
                case "type_water_ripple_wallpaper" -> ".ThemePlay/wallpaper/LiveWallpaper" + File.separator + imageName + File.separator + "background.png";
                default -> null;
            };
            // Because imagePath is already absolute, it is checked as is without another basePath
            // prefix. The background is stored before the service starts.
            if (LockerUtils.isFileExists(imagePath)) {
                WallpaperUtils.setBezierClockBackground(mineWallpaperView.activity, imagePath);
                WallpaperUtils.startWallpaperService(mineWallpaperView.activity, BezierWallpaperService.class);
            }
        } else if (item.type.equals("hypnotic_clock")) {
            String type = item.type;
            String imageName = item.name;

            String basePath = KKStoreTabHostActivity.basePath;

            // As in the bezier branch, this yields the absolute basePath-prefixed background.jpg
            // path for the item's name.
            imagePath = switch (type) {
                case "xperiaz01", "xperiaz02", "xperiaz03", "particle" -> ".ThemePlay/wallpaper/LiveWallpaper" + File.separator + imageName + File.separator + "background.jpg";
                case "hypnotic_clock", "bezier_clock" -> {
                    StringBuilder sb = new StringBuilder();
                    sb.append(KKStoreTabHostActivity.basePath);
                    sb.append(File.separator);
                    sb.append(".ThemePlay/wallpaper/LiveWallpaper");
                    sb.append(File.separator);
                    sb.append(imageName);
                    sb.append(File.separator);
                    sb.append("background.jpg");
                    yield sb.toString();
                }
                case "type_water_ripple_wallpaper" -> ".ThemePlay/wallpaper/LiveWallpaper" + File.separator + imageName + File.separator + "background.png";
                default -> null;
            };
            // The service starts only after the background path is stored, and only when that file
            // exists.
            if (LockerUtils.isFileExists(imagePath)) {
                WallpaperUtils.setHypnoticClockBackground(mineWallpaperView.activity, imagePath);
                WallpaperUtils.startWallpaperService(mineWallpaperView.activity, Clock2WallpaperService.class);
            }
        } else if (item.type.equals("particle")) {
            String type = item.type;
            String imageName = item.name;

            String basePath = KKStoreTabHostActivity.basePath;

            // For "particle" the switch yields a path relative to basePath, e.g.
            // .ThemePlay/wallpaper/LiveWallpaper/p1/background.jpg for name "p1".
            imagePath = switch (type) {
                case "xperiaz01", "xperiaz02", "xperiaz03", "particle" -> ".ThemePlay/wallpaper/LiveWallpaper" + File.separator + imageName + File.separator + "background.jpg";
                case "hypnotic_clock", "bezier_clock" -> {
                    StringBuilder sb = new StringBuilder();
                    sb.append(KKStoreTabHostActivity.basePath);
                    sb.append(File.separator);
                    sb.append(".ThemePlay/wallpaper/LiveWallpaper");
                    sb.append(File.separator);
                    sb.append(imageName);
                    sb.append(File.separator);
                    sb.append("background.jpg");
                    yield sb.toString();
                }
                case "type_water_ripple_wallpaper" -> ".ThemePlay/wallpaper/LiveWallpaper" + File.separator + imageName + File.separator + "background.png";
                default -> null;
            };
            // The file check adds basePath in front of the relative path, while
            // setParticleBackground receives the relative form.
            File back_file = new File(KKStoreTabHostActivity.basePath + File.separator + imagePath);
            if (back_file.exists()) {
                WallpaperUtils.setParticleBackground(mineWallpaperView.activity, imagePath);
                WallpaperUtils.startWallpaperService(mineWallpaperView.activity, ParticleWallpaperServices.class);
            }
        } else if (item.type.equals("xperiaz01")) {
            String type = item.type;
            String imageName = item.name;

            String basePath = KKStoreTabHostActivity.basePath;

            // The "xperiaz01" case yields the relative
            // .ThemePlay/wallpaper/LiveWallpaper/<name>/background.jpg path, the same pattern as
            // the particle branch.
            imagePath = switch (type) {
                case "xperiaz01", "xperiaz02", "xperiaz03", "particle" -> ".ThemePlay/wallpaper/LiveWallpaper" + File.separator + imageName + File.separator + "background.jpg";
                case "hypnotic_clock", "bezier_clock" -> {
                    StringBuilder sb = new StringBuilder();
                    sb.append(KKStoreTabHostActivity.basePath);
                    sb.append(File.separator);
                    sb.append(".ThemePlay/wallpaper/LiveWallpaper");
                    sb.append(File.separator);
                    sb.append(imageName);
                    sb.append(File.separator);
                    sb.append("background.jpg");
                    yield sb.toString();
                }
                case "type_water_ripple_wallpaper" -> ".ThemePlay/wallpaper/LiveWallpaper" + File.separator + imageName + File.separator + "background.png";
                default -> null;
            };
            // The check is made against basePath plus the relative path; the relative path itself
            // is what is stored before XperiaZ01WallpaperServices starts.
            File back_file = new File(KKStoreTabHostActivity.basePath + File.separator + imagePath);
            if (back_file.exists()) {
                WallpaperUtils.setXpzria01Background(mineWallpaperView.activity, imagePath);
                WallpaperUtils.startWallpaperService(mineWallpaperView.activity, XperiaZ01WallpaperServices.class);
            }
        } else if (item.type.equals("xperiaz02")) {
            String type = item.type;
            String imageName = item.name;
            String basePath = KKStoreTabHostActivity.basePath;

            imagePath = switch (type) {
                case "xperiaz01", "xperiaz02", "xperiaz03", "particle" -> ".ThemePlay/wallpaper/LiveWallpaper" + File.separator + imageName + File.separator + "background.jpg";
                case "hypnotic_clock", "bezier_clock" -> {
                    StringBuilder sb = new StringBuilder();
                    sb.append(KKStoreTabHostActivity.basePath);
                    sb.append(File.separator);
                    sb.append(".ThemePlay/wallpaper/LiveWallpaper");
                    sb.append(File.separator);
                    sb.append(imageName);
                    sb.append(File.separator);
                    sb.append("background.jpg");
                    yield sb.toString();
                }
                case "type_water_ripple_wallpaper" -> ".ThemePlay/wallpaper/LiveWallpaper" + File.separator + imageName + File.separator + "background.png";
                default -> null;
            };
            // Same rule as the other Xperia branches: existence is checked under basePath, the
            // relative path is stored, and then XperiaZ02WallpaperServices starts.
            File back_file = new File(KKStoreTabHostActivity.basePath + File.separator + imagePath);
            if (back_file.exists()) {
                WallpaperUtils.setXpzria02Background(mineWallpaperView.activity, imagePath);
                WallpaperUtils.startWallpaperService(mineWallpaperView.activity, XperiaZ02WallpaperServices.class);
            }
        } else if (item.type.equals("xperiaz03")) {
            String type = item.type;
            String imageName = item.name;

            String basePath = KKStoreTabHostActivity.basePath;

            imagePath = switch (type) {
                case "xperiaz01", "xperiaz02", "xperiaz03", "particle" -> ".ThemePlay/wallpaper/LiveWallpaper" + File.separator + imageName + File.separator + "background.jpg";
                case "hypnotic_clock", "bezier_clock" -> {
                    StringBuilder sb = new StringBuilder();
                    sb.append(KKStoreTabHostActivity.basePath);
                    sb.append(File.separator);
                    sb.append(".ThemePlay/wallpaper/LiveWallpaper");
                    sb.append(File.separator);
                    sb.append(imageName);
                    sb.append(File.separator);
                    sb.append("background.jpg");
                    yield sb.toString();
                }
                case "type_water_ripple_wallpaper" -> ".ThemePlay/wallpaper/LiveWallpaper" + File.separator + imageName + File.separator + "background.png";
                default -> null;
            };
            // Existence is checked under basePath, the relative path is stored through
            // setXpzria03Background, and then XperiaZ03WallpaperServices starts.
            File back_file = new File(KKStoreTabHostActivity.basePath + File.separator + imagePath);
            if (back_file.exists()) {
                WallpaperUtils.setXpzria03Background(mineWallpaperView.activity, imagePath);
                WallpaperUtils.startWallpaperService(mineWallpaperView.activity, XperiaZ03WallpaperServices.class);
            }
        } else if (item.type.equals("space")) {
            String type = item.type;
            String imageName = item.name;

            String basePath = KKStoreTabHostActivity.basePath;

            // For name "nebula" the archive is
            // <basePath>/.ThemePlay/wallpaper/LiveWallpaper/nebula.zip and the resource directory
            // is the same path without ".zip".
            String zipPath = KKStoreTabHostActivity.basePath + File.separator + ".ThemePlay/wallpaper/LiveWallpaper" + File.separator + imageName + ".zip";
            String resDirPath = KKStoreTabHostActivity.basePath + File.separator + ".ThemePlay/wallpaper/LiveWallpaper" + File.separator + imageName;

            // The gate is the presence of the zip archive, but the value stored through
            // setPaceResDirPath is the directory path. The directory itself is not checked here.
            if (LockerUtils.isFileExists(zipPath)) {
                WallpaperUtils.setPaceResDirPath(mineWallpaperView.activity, resDirPath);
                WallpaperUtils.startWallpaperService(mineWallpaperView.activity, SpaceWallpaperServices.class);
            }
        }
    }
}
