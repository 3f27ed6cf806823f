/*
 * Posts a reminder notification each time a broadcast arrives. onReceive registers the channel and
 * builds a tap action that reopens MainActivity in a fresh task. It then picks one of four texts
 * at random through getRandomString and shows it under a fixed id, but only when notification
 * permission is granted. createChannel is public and static so other code can register the same
 * channel before posting on CHANNEL_ID. Any exception inside onReceive is caught and dropped, so a
 * failure just means no notification appears.
 */
package ru.obvavan.crane.notification;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.Random;

import ru.obvavan.crane.MainActivity;
import ru.obvavan.crane.R;

public class NotificationReceiver extends BroadcastReceiver
{
    /**
     * A fixed id makes each new reminder replace the one still shown instead of adding another.
     */
    private static final int NOTIFICATION_ID = 101;
    public static final String CHANNEL_ID = "DCrane";

    @Override
    public void onReceive (Context context, Intent intent)
    {
        try
        {
            createChannel (context);

            //--- Задаем контент активити при нажатии на уведомление
            Intent notificationIntent = new Intent (context, MainActivity.class);
            // CLEAR_TASK together with NEW_TASK makes a tap discard the app's existing task and
            // open MainActivity as its only activity.
            notificationIntent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent contentIntent;
            // Android 12 and later get a mutable intent; older versions get one that is immutable
            // and can be sent only once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                contentIntent = PendingIntent.getActivity (context, 0, notificationIntent, PendingIntent.FLAG_MUTABLE);
            else
                contentIntent = PendingIntent.getActivity (context, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            //--- Список возможных вариантов сообщений-напоминаний, показываемых в уведомлении
            ArrayList <String> notificationTexts = new ArrayList<> ();
            notificationTexts.add ("Самое время получить монетки!");
            notificationTexts.add ("Кажется, вы забыли получить монетки.");
            notificationTexts.add ("Получите монетки, пока их не получил кто-то другой!");
            notificationTexts.add ("Пришло время забрать свои монетки.");

            //--- Выбираем случайный вариант и задаем настройки уведомления
            String notificationText = getRandomString (notificationTexts);
            NotificationCompat.Builder builder = new NotificationCompat.Builder (context, CHANNEL_ID)
                    .setSmallIcon (R.drawable.money)
                    .setContentTitle (notificationText)
                    .setPriority (NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent (contentIntent)
                    .setAutoCancel (true);

            //--- Отображаем уведомление
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from (context);
            // Without the POST_NOTIFICATIONS grant nothing is posted and no error is raised.
            if (ActivityCompat.checkSelfPermission (context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
                notificationManagerCompat.notify (NOTIFICATION_ID, builder.build ());
        }
        catch (Exception e)
        {}
    }

    /**
     * Registers the channel that the reminders and MainActivity's notification are posted on.
     */
    public static void createChannel (Context context)
    {
        //--- Регистрируем канал
        NotificationChannel channel = new NotificationChannel (CHANNEL_ID, "Crane", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription ("Get money");
        NotificationManager notificationManager = context.getSystemService (NotificationManager.class);
        notificationManager.createNotificationChannel (channel);
    }

    private static String getRandomString (ArrayList<String> arrayList)
    {
        // Returns null for a null or empty list; otherwise nextInt(size) picks an index from 0 to
        // size-1, so with the four reminder texts each index 0..3 is equally likely.
        if (arrayList != null && !arrayList.isEmpty())
        {
            int randomIndex = new Random ().nextInt (arrayList.size ());
            return arrayList.get (randomIndex);
        }
        return null;
    }
}
