package app.iconcustom;

import com.android.customization.model.decorator.IconMarkBean;
import com.lib.request.NodeBean;
import com.lib.request.Request;

import java.util.ArrayList;

import picker.IconViewModel;

/**
 * The "themed_icon" answer for the icon customization screen: the first node's mark (its
 * resources, parsed as an IconMarkBean) goes to the screen's view model, from the cache first and
 * again when the server's copy differs; all its nodes go there too.
 */
public final class IconMarkCallback implements Request.Callback {
    public final IconViewModel viewModel;

    public IconMarkCallback(IconViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onRawResult(String result) {
    }

    @Override
    public void onFailure(Throwable t) {
    }

    @Override
    public void onResult(ArrayList<NodeBean> result) {
        viewModel.iconMarkNodes.setValue(result);
        for (NodeBean node : result) {
            if (node != null && node.getResources() instanceof IconMarkBean) {
                viewModel.iconMark.setValue((IconMarkBean) node.getResources());
                return;
            }
        }
    }

    @Override
    public void onUpgrade(ArrayList<NodeBean> result) {
        onResult(result);
    }
}
