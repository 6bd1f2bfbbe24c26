/*
 * ActionHelper is one class that plays several unrelated roles, and each constructor stores a
 * different {@code kind} and puts different objects into the shared data, adapter and activity
 * fields. The kind 0 constructor serves the quick-action popup, whose clicks are handled by
 * onActionClick. The kind 5 constructor serves image decoding and header parsing, through decode,
 * markStream, getOrientation and getType. The kind 6 constructor serves view binding through
 * getRoot, and the no-argument kind 2 constructor serves addAnimation. Each method casts the
 * fields to the types its own constructor stored, so calling it on a helper built by another
 * constructor throws ClassCastException.
 */
package recent.apps;

import app.animation.MultiRoleHandler;
import app.animation.ResultDispatcher;
import app.config.Defaults;
import app.support.DisplayUtils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.load.ImageHeaderParser;
import com.example.search.SearchActivity;
import com.welrovan.plauncher.R;

import anim.AnimationListenerImpl;
import anim.AnimationSource;
import anim.AnimationWrapper;
import util.Preconditions;
import decoding.DecodeOptions;
import helper.AnalyticsHelper;
import model.AppItem;
import popup.BitmapDecoder;
import popup.QuickActionPopup;
import streams.HeaderParser;
import streams.RewindableInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Shared implementation for several roles; {@code kind} records which constructor was used.
 */
public final class ActionHelper implements BitmapDecoder, HeaderParser, ViewBinding, QuickActionPopup.ActionListener {

   /**
    * Set once by whichever constructor ran; toString checks it, and the other methods rely on the
    * caller having picked the matching constructor.
    */
   public final int kind;
   /**
    * Holds a different type per kind: an AppItem (0), an animation list (2), the application
    * Context (3), a MultiRoleHandler (5) or the root RelativeLayout (6).
    */
   public Object data;
   public Object adapter;
   public Object activity;

   public ActionHelper(int kind) {
      this.kind = kind;
   }

   @Override
   public Bitmap decode(BitmapFactory.Options options) {
      // The stream comes from the MultiRoleHandler that the kind 5 constructor built around the
      // caller's InputStream.
      RewindableInputStream stream = (RewindableInputStream) ((MultiRoleHandler) this.data).is;
      // reset is called on the shared stream before every read, in decode, getOrientation and
      // getType alike.
      stream.reset();
      return BitmapFactory.decodeStream(stream, null, options);
   }

   @Override
   public void markStream() {
      RewindableInputStream stream = (RewindableInputStream) ((MultiRoleHandler) this.data).is;
      // The write to markLimit is made while holding the stream's own monitor.
      synchronized (stream) {
         stream.markLimit = stream.markedBuffer.length;
      }
   }

   @Override
   public int getOrientation() throws IOException {
      RewindableInputStream stream = (RewindableInputStream) ((MultiRoleHandler) this.data).is;
      stream.reset();
      // Passes the parser list and options that the kind 5 constructor checked for null.
      return AnalyticsHelper.getOrientation(stream, (ArrayList) this.adapter, (DecodeOptions) this.activity);
   }

   @Override
   public ImageHeaderParser.ImageType getType() throws IOException {
      RewindableInputStream stream = (RewindableInputStream) ((MultiRoleHandler) this.data).is;
      stream.reset();
      return AnalyticsHelper.getImageType(stream, (ArrayList) this.adapter, (DecodeOptions) this.activity);
   }

   public void addAnimation(int[] values, AnimationSource source) {
      AnimationWrapper wrapper = new AnimationWrapper(source);
      // The listener is the AnimationListenerImpl made by the no-argument constructor, and each
      // wrapper goes into the list in data that the same constructor created.
      source.setAnimationListener((AnimationListenerImpl) this.adapter);
      ((ArrayList) this.data).add(wrapper);
   }

   @Override
   public void onActionClick(int actionId) {
      AppItem item = (AppItem) this.data;
      RecentAppsAdapter recentAppsAdapter = (RecentAppsAdapter) this.adapter;
      SearchActivity searchActivity = (SearchActivity) this.activity;
      // These ids are the ones that RecentAppLongClick registers on the popup: 100 or 103 for the
      // desktop action, then 101 and 102.
      switch (actionId) {
         case 100: {
            // If the item's intent has no component, nothing is sent and no toast appears.
            ComponentName component = item.intent.getComponent();
            if (component != null) {
               Intent intent = new Intent();
               StringBuilder action = new StringBuilder();
               // The broadcast action is built as this app's package name followed by
               // ".ACTION_SEND_TO_DESKTOP", and setPackage limits delivery to the same package.
               action.append(searchActivity.getPackageName());
               action.append(".ACTION_SEND_TO_DESKTOP");
               intent.setAction(action.toString());
               intent.putExtra("componentName", component.toString()).setPackage(recentAppsAdapter.activity.getPackageName());
               searchActivity.sendBroadcast(intent);
               Toast.makeText(recentAppsAdapter.activity, R.string.send_to_desktop_success, 0).show();
            }
            break;
         }
         case 101: {
            Intent appIntent = item.intent;
            // Ids 101 and 102 both open the system app-details screen for the item's package, and
            // both do nothing when the intent, component or package name is missing.
            if (appIntent != null && appIntent.getComponent() != null && item.intent.getComponent().getPackageName() != null) {
               String packageName = item.intent.getComponent().getPackageName();
               Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", packageName, null));
               intent.setFlags(276824064);
               DisplayUtils.startActivity(searchActivity, intent);
            }
            break;
         }
         case 102: {
            Intent appIntent = item.intent;
            if (appIntent != null && appIntent.getComponent() != null && item.intent.getComponent().getPackageName() != null) {
               String packageName = item.intent.getComponent().getPackageName();
               Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", packageName, null));
               intent.setFlags(276824064);
               DisplayUtils.startActivity(searchActivity, intent);
            }
            break;
         }
         case 103: {
            ComponentName component = item.intent.getComponent();
            if (component != null && searchActivity instanceof SearchActivity) {
               Intent intent = new Intent();
               StringBuilder action = new StringBuilder();
               action.append(searchActivity.getPackageName());
               action.append(".ACTION_PISITIONING");
               intent.setAction(action.toString());
               // Unlike case 100, this puts in the ComponentName object itself rather than its
               // string form.
               intent.putExtra("componentName", component).setPackage(recentAppsAdapter.activity.getPackageName());
               searchActivity.sendBroadcast(intent);
               // After a successful broadcast the search activity is closed; every other path
               // falls through to the "Error" toast.
               searchActivity.finish();
               break;
            }
            Toast.makeText(searchActivity, "Error", 0).show();
            break;
         }
         default:
            break;
      }

   }

   @Override
   public View getRoot() {
      // Only valid for the kind 6 constructor, which stores the root layout in data.
      return (RelativeLayout) this.data;
   }

   @Override
   public String toString() {
      // Every kind other than 7 uses Object's default string.
      if (this.kind != 7) {
         return super.toString();
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append("|pressure:");
         builder.append((String) this.data);
         builder.append("|rising:");
         builder.append((Object) null);
         builder.append("|visibility:");
         builder.append((String) this.activity);
         builder.append("|humidity:");
         builder.append((String) this.adapter);
         return builder.toString();
      }
   }

   public ActionHelper() {
      this.kind = 2;
      // A fresh list and listener, which addAnimation later uses to collect wrappers and attach as
      // the animation listener.
      this.data = new ArrayList<>();
      this.adapter = new AnimationListenerImpl(this);
   }

   public ActionHelper(RelativeLayout root, TextView firstText, TextView secondText) {
      this.kind = 6;
      this.data = root;
      this.activity = firstText;
      this.adapter = secondText;
   }

   public ActionHelper(InputStream stream, ArrayList parsers, DecodeOptions options) {
      this.kind = 5;
      // Options and parsers are checked for null before they are stored; the stream itself is not
      // checked.
      Preconditions.checkNotNull(options, "Argument must not be null");
      this.activity = options;
      Preconditions.checkNotNull(parsers, "Argument must not be null");
      this.adapter = parsers;
      this.data = new MultiRoleHandler(stream, options);
   }

   public ActionHelper(Context context) {
      this.kind = 3;
      // Stores the application context, not the given context, so the helper does not hold on to
      // an Activity.
      this.data = context.getApplicationContext();
      this.activity = Defaults.DEFAULTS;
      this.adapter = new ResultDispatcher(8);
   }

   public ActionHelper(RecentAppsAdapter adapter, AppItem item, SearchActivity activity) {
      this.kind = 0;
      this.adapter = adapter;
      this.data = item;
      this.activity = activity;
   }

}
