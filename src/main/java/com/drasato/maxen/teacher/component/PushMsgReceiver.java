/*
 * Receives JPush broadcasts and dispatches them by action. A registration prints the registration
 * ID, and a custom message posts a notification with a custom layout whose play button fires this
 * app's CUSTOM broadcast. Opening a notification parses its JSON extras into an AlertMsg and hands
 * ASKLEAVE alerts to MsgLauncherManager. The CUSTOM action shows a short toast, while
 * unregistration and received notifications do nothing.
 */
package com.drasato.maxen.teacher.component;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import cn.jpush.android.api.JPushInterface;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.bean.push.AlertMsg;
import com.drasato.maxen.teacher.mvp.stauts.MsgLauncherManager;
import com.drasato.maxen.teacher.utils.TipToast;

public class PushMsgReceiver extends BroadcastReceiver {

    static final String NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    static final String NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    static final String MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    static final String REGISTRATION = "cn.jpush.android.intent.REGISTRATION";
    static final String UNREGISTRATION = "cn.jpush.android.intent.UNREGISTRATION";
    static final String CUSTOM = "com.drasato.maxen.teacher.CUSTOM";

    /**
     * Overwritten on every onReceive; the handlers get the bundle as a parameter instead of
     * reading this field.
     */
    Bundle extras;
    @Override
    public void onReceive(Context context, Intent intent) {
        extras = intent.getExtras();
        final String action = intent.getAction();

        // Actions outside these six are ignored.
        if (REGISTRATION.equals(action)) {
            registration(context, extras);
        } else if(UNREGISTRATION.equals(action)){
            unregistration(context, extras);
        } else if (MESSAGE_RECEIVED.equals(action)) {
            receiveMessage(context, extras);
        } else if (NOTIFICATION_RECEIVED.equals(action)) {
            receiveNotification(context, extras);
        } else if (NOTIFICATION_OPENED.equals(action)) {
            openNotification(context, extras);
        } else if(CUSTOM.equals(action)){
            // TipToast is initialised with this context before each toast.
            TipToast.init(context);
            TipToast.shortTip("TIP");
        }
    }

    private void registration(Context context,Bundle bundle){
        final String id = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        // The ID is printed to standard output only and is not stored.
        System.out.println("-------registration "+id);
    }

    private void unregistration(Context context,Bundle bundle){}

    @SuppressLint("NewApi")
    private void receiveMessage(Context context,Bundle bundle){
        Notification.Builder builder = new Notification.Builder(context);
        RemoteViews views = new RemoteViews(context.getPackageName(),R.layout.notification_push_msg);
        // Carries only the CUSTOM action, which onReceive answers with a toast when the broadcast
        // reaches this receiver.
        Intent intent = new Intent(CUSTOM);

        // With request code 0 and FLAG_ONE_SHOT, the PendingIntent can be sent once, so the button
        // works only for the first tap.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,0,intent,PendingIntent.FLAG_ONE_SHOT);
        views.setOnClickPendingIntent(R.id.play,pendingIntent);

        builder.setWhen(System.currentTimeMillis())
               .setPriority(Notification.PRIORITY_DEFAULT)
               .setOngoing(false)
               .setDefaults(Notification.DEFAULT_VIBRATE)
               .setContent(views)
               .setSmallIcon(R.drawable.ic_launcher);
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the fixed ID 1, so each new message replaces the previous notification instead of
        // adding another.
        manager.notify(1,builder.build());
    }

    private void receiveNotification(Context context,Bundle bundle){
    }

    private void openNotification(Context context,Bundle bundle){
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        AlertMsg msg = new AlertMsg.Builder().create(extra).build();
        // A missing or empty payload parses to null and opens nothing.
        if (msg == null) {
            return;
        }
        // Only ASKLEAVE is acted on; LESSONMSG and DEFAULT alerts are dropped.
        switch (msg.getType()){
            case ASKLEAVE:
                MsgLauncherManager.get().launch(context,msg);
                break;
            default:
                break;
        }

    }
}
