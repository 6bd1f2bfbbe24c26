/*
 * Animates an alpha value from a background thread by posting a stepped series of values to the
 * activity's alphaHandler. Each step sleeps 4 ms and then sends a message with what = 1 and the
 * new alpha as a Float, so the handler applies each value on its own thread.
 */
package app.theme3;

import android.os.Message;

import com.welrovan.theme.store.NewThemeTabActivity;

public final class FadeRunnable implements Runnable {
    public final NewThemeTabActivity activity;
    public final boolean fadeOut;


    public FadeRunnable(NewThemeTabActivity newThemeTabActivity, boolean flag)
    {
        activity = newThemeTabActivity;
        fadeOut = flag;
    }

    @Override
    public final void run()
    {
        boolean flag = fadeOut;
        float f = 0.5F;
        // Fade out counts down from 1.0 in steps of 0.01 until the value reaches 0.5, which is
        // roughly 50 messages over about 200 ms. An interrupt only prints the trace, and the loop
        // carries on.
        if(flag)
        {
            float f2 = 1.0F;
            do
            {
                if(f2 <= 0.5F)
                {
                    break;
                }
                try
                {
                    Thread.sleep(4L);
                }
                catch(InterruptedException interruptedexception)
                {
                    interruptedexception.printStackTrace();
                }
                Message message = activity.alphaHandler.obtainMessage();
                message.what = 1;
                f2 -= 0.01F;
                message.obj = Float.valueOf(f2);
                activity.alphaHandler.sendMessage(message);
            } while(true);
        } else
        {
            // Fade in counts up from 0.5 in the same steps while the value is below 0.99, so the
            // last value sent is about 0.99 to 1.0.
            while(f < 0.99F) 
            {
                try
                {
                    Thread.sleep(4L);
                }
                
                catch(InterruptedException interruptedexception1)
                {
                    interruptedexception1.printStackTrace();
                }
                Message message1 = activity.alphaHandler.obtainMessage();
                message1.what = 1;
                f += 0.01F;
                message1.obj = Float.valueOf(f);
                activity.alphaHandler.sendMessage(message1);
            }
        }
    }
}
