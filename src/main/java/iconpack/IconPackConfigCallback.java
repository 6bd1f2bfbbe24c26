/*
 * Passes each list a Request delivers, through onResult or onUpgrade, to
 * IconPackV2SectionController.onConfigLoaded with the controller given at construction; raw text
 * and failures are dropped.
 */
package iconpack;

import com.lib.request.NodeBean;
import com.lib.request.Request;

import java.util.ArrayList;

/** Hands the remote icon pack list (cached or fresh) to the paged icon pack section. */
public final class IconPackConfigCallback implements Request.Callback {
    public final IconPackV2SectionController controller;

    public IconPackConfigCallback(IconPackV2SectionController controller) {
        this.controller = controller;
    }

    @Override
    public void onRawResult(String result) {
    }

    /**
     * A failed request makes no call, so the section keeps whatever it already shows.
     */
    @Override
    public void onFailure(Throwable t) {
    }

    @Override
    public void onResult(ArrayList<NodeBean> result) {
        IconPackV2SectionController.onConfigLoaded(controller, result);
    }

    /**
     * Handled like onResult, so the controller may be given a list once per callback that fires.
     */
    @Override
    public void onUpgrade(ArrayList<NodeBean> result) {
        IconPackV2SectionController.onConfigLoaded(controller, result);
    }
}
