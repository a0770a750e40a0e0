/*
 * Calls View.setLayerType through reflection, so a caller can pass a layer type and an optional
 * Paint without naming that method directly. The Method found is cached in a static field.
 */
package com.valreVel.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Method;

public class LayerTypeCompat extends View {
    
    // Looked up by reflection; stays null where View has no setLayerType
    private static Method layerTypeMethod = null;

    public LayerTypeCompat(Context context)
    {
        super(context);
    }

    public static void setLayerTypeCompat(View v, int layerType, Paint paint)
    {
        if (layerTypeMethod == null)
        {
            try 
            {
                // Any exception leaves the field null, so the next call repeats the lookup.
                layerTypeMethod = View.class.getDeclaredMethod("setLayerType", int.class, Paint.class);
            } catch (Exception e){}
        }

        if (layerTypeMethod != null) {
            try 
            {
                // A failed invoke is logged and otherwise ignored, leaving the view's layer type
                // unchanged.
                layerTypeMethod.invoke(v, layerType, paint);
            } catch (Exception e)
            {
                Log.d("DTView", "reflect error", e);
            }
        }
    }

}
