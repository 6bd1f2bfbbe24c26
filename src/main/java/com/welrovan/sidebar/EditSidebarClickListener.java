package com.welrovan.sidebar;

import android.view.View;

import com.liveeffectlib.edit.EditActivity;

import app.dialog.AddItemSheet;

/**
 * The live-effect editor's kind of SidebarClickListener (kind 2): opens the add-media sheet.
 * SidebarClickListener also serves the sidebar, the launcher's tools and other screens, and stays
 * out of the build until they exist.
 */
public final class EditSidebarClickListener implements View.OnClickListener {
   public final int actionType;
   public final Object target;

   public EditSidebarClickListener(Object target, int action) {
      this.actionType = action;
      this.target = target;
   }

   @Override
   public void onClick(View v) {
      switch(this.actionType) {
      case 2:
         (new AddItemSheet()).show(((EditActivity)this.target).getSupportFragmentManager(), "bottomCfg");
         break;
      default:
         break;
      }
   }
}
