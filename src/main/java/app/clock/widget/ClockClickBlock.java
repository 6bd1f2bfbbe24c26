package app.clock.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.request.Request;
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Coroutine block of one clock style click (started on the IO dispatcher). A style that needs no
 * files (a bundled preview, the empty style, no download_url) or whose folder is already there is
 * applied at once on the list's thread. Otherwise the loading toast is shown on the main thread and
 * the style's zip is downloaded into its folder; DownloadDoneCallback applies it when done.
 */
public final class ClockClickBlock extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RecyclerView list;

    public final WidgetRequestDialog owner;

    public final ClockFreeStyleBean bean;

    public final String name;

    public final ThemeItemAdapter adapter;

    public final int position;

    public final View view;

    public int label;

    public ClockClickBlock(RecyclerView recyclerView, WidgetRequestDialog widgetRequestDialog, ClockFreeStyleBean clockFreeStyleBean, String name, ThemeItemAdapter themeItemAdapter, int i, View view, Continuation continuation) {
        super(2, continuation);
        this.list = recyclerView;
        this.owner = widgetRequestDialog;
        this.bean = clockFreeStyleBean;
        this.name = name;
        this.adapter = themeItemAdapter;
        this.position = i;
        this.view = view;
    }

    /** The folder a downloaded clock style's files are unpacked into. */
    public static File styleDir(Context context, String name) {
        return new File(new File(context.getFilesDir(), "clock_style"), name);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClockClickBlock(this.list, this.owner, this.bean, this.name, this.adapter, this.position, this.view, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClockClickBlock) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String url = this.bean.getDownload_url();
        File dir = styleDir(this.owner.requireContext(), this.name);
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                if (this.bean.getPreviewId() != 0 || this.name.isEmpty() || url.isEmpty() || dir.isDirectory()) {
                    this.list.post(new DownloadDoneRunnable(this.owner, null, this.view, url, this.adapter, this.position));
                    return Unit.INSTANCE;
                }
                this.label = 1;
                Object shown = BuildersKt.withContext(Dispatchers.getMain(), new ShowLoadingToast(this.list, this.view, null), this);
                if (shown == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return shown;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        Request.download(this.owner.requireContext(), url, new File(dir.getParentFile(), this.name + ".zip"),
                new DownloadDoneCallback(this.owner, this.view, url, this.adapter, this.position));
        return Unit.INSTANCE;
    }
}
