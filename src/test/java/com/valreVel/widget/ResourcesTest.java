/*
 * Checks that the constants in ResAttr, ResDrawable and ResId match the resources packaged with
 * the app, by looking up each id through Resources.
 */
package com.valreVel.widget;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

  @Test
  public void packagedResourcesCarryTheIdsOfResJava() throws Exception {
    Resources r = RuntimeEnvironment.getApplication().getResources();
    String[] attrs = {"spriteSheet", "frameW", "frameH", "frameCount", "frameTime", "autoPlay",
        "procedural", "prog_base", "prog_layer_1", "prog_layer_2", "prog_layer_3", "prog_layer_4",
        "multilineTextSize", "assetTypeface", "textColorPressed", "sizeTextToFit", "webTypeface",
        "textOn", "textOff", "baseColor", "textColor", "pressable", "backgroundTop",
        "backgroundMiddle", "backgroundBottom", "padChild", "toggleButtonStyle"};
    for (String name : attrs) {
      // getField throws if a listed name has no constant. The entry name of the id it holds must
      // equal the field name, so a constant pointing at another attribute fails.
      assertEquals(name, r.getResourceEntryName(ResAttr.class.getField(name).getInt(null)));
    }
    String[] drawables = {"listview_shadow_top", "listview_shadow_bottom", "dnd_list_divider",
        "toggle_background", "overscroll_edge", "overscroll_glow"};
    for (String name : drawables) {
      int id = ResDrawable.class.getField(name).getInt(null);
      // Type and name are checked together, so an id of another resource type with the same name
      // also fails.
      assertEquals("drawable/" + name, r.getResourceTypeName(id) + "/" + r.getResourceEntryName(id));
    }
    // ResId.icon must resolve to the id resource named icon.
    assertEquals("id/icon", r.getResourceTypeName(ResId.icon) + "/" + r.getResourceEntryName(ResId.icon));
  }
}
