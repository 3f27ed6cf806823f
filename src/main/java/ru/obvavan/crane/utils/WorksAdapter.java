/*
 * Shows Work items in a RecyclerView: a countdown row gets a live mm:ss timer and a picture
 * downloaded from its server, and other rows show fixed text. Each ViewHolder owns at most one
 * timer executor and one download task. Binding cancels the old download and clears the picture,
 * startTimer shuts down any earlier executor, and recycling or a fixed-text bind stops the timer.
 * Ticks run on a background thread and hand text to the UI thread through a weakly held Activity.
 */
package ru.obvavan.crane.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import ru.obvavan.crane.R;

public class WorksAdapter extends RecyclerView.Adapter <WorksAdapter.ViewHolder>
{
    /**
     * Mutable counters shared between the timer thread, which decrements remaining, and the UI
     * thread, which splits it into minutes and seconds. An anonymous Runnable cannot reassign a
     * captured local, so this state lives in an object.
     */
    public static class IntObj
    {
        public int remaining = 0;
        public int minutes = 0;
        public int seconds = 0;
    }

    public interface OnWorkClickListener
    {
        void onWorkClick (Work work, int position);
    }

    private final OnWorkClickListener onClickListener;
    private final LayoutInflater inflater;
    private final List <Work> works;

    public WorksAdapter (Context context, List <Work> works, OnWorkClickListener onClickListener)
    {
        this.onClickListener = onClickListener;
        this.inflater = LayoutInflater.from (context);
        this.works = works;
    }

    @Override
    public WorksAdapter.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType)
    {
        View view = inflater.inflate (R.layout.work_list_item, parent, false);
        return new ViewHolder (view);
    }

    @Override
    public void onBindViewHolder (WorksAdapter.ViewHolder holder, int position)
    {
        Work work = works.get (position);

        // The picture, or a download still running, of the row this holder showed before must
        // not stay here.
        if (holder.download != null) holder.download.cancel (true);
        holder.workImg.setImageBitmap (null);

        // A countdown row must hold a whole number in workTimer, or parseInt throws
        // NumberFormatException.
        if (work.isTimerStat ())
        {
            // Restores the layout's size, since a fixed-text bind may have set this recycled view
            // to 24sp.
            holder.workTimer.setTextSize (TypedValue.COMPLEX_UNIT_PX, holder.timerTextSize);
            holder.textView23.setVisibility (View.VISIBLE);
            holder.startTimer (Integer.parseInt (work.getWorkTimer ()), holder.workTimer, holder.itemView.getContext ());
            holder.download = new DownloadImage (holder.workImg);
            holder.download.execute (work.getServer () + "big_img/" + work.getWorkImg ());
        }
        else
        {
            // The holder may still run a countdown from an earlier row, which would otherwise
            // overwrite the fixed text.
            holder.stopTimer ();
            holder.workTimer.setText (work.getWorkTimer ());
            holder.workTimer.setTextSize (24);
            holder.textView23.setVisibility (View.GONE);
        }

        holder.descriptionWork.setText (work.getDescriptionWork ());
        holder.btnStartWork.setOnClickListener (v -> onClickListener.onWorkClick (work, position));
    }

    @Override
    public void onViewRecycled (ViewHolder holder)
    {
        super.onViewRecycled (holder);

        // Ends the countdown so a holder waiting in the pool does not keep a thread running.
        holder.stopTimer ();
    }

    @Override
    public int getItemCount()
    {
        return works.size ();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        final ImageView workImg;
        final TextView workTimer;
        final Button btnStartWork;
        final TextView descriptionWork;
        final TextView textView23;
        /** The timer text's size from the layout, for rows with a countdown. */
        final float timerTextSize;
        private DownloadImage download;

        /**
         * Weakly held so a running timer does not keep a destroyed activity alive; when it is gone
         * the count still drops but nothing is drawn. The view must have been inflated with an
         * Activity context, since run casts it to one.
         */
        private final WeakReference<Context > contextRef;
        private ScheduledExecutorService timerExecutor;

        public ViewHolder (View view)
        {
            super (view);

            // Инициализация
            workImg = view.findViewById (R.id.workImg);
            workTimer = view.findViewById (R.id.workTimer);
            btnStartWork = view.findViewById (R.id.btnStartWork);
            descriptionWork = view.findViewById (R.id.descriptionWork);
            textView23 = view.findViewById (R.id.textView23);
            timerTextSize = workTimer.getTextSize ();
            contextRef = new WeakReference<>(view.getContext());
        }

        public void startTimer (int remaining, final TextView timerView, final Context context)
        {
            // Allows only one countdown per holder; otherwise two threads would write to the same
            // TextView.
            if (timerExecutor != null) timerExecutor.shutdownNow ();

            IntObj state = new IntObj ();
            state.remaining = remaining;

            final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor ();
            timerExecutor = executor;
            executor.scheduleWithFixedDelay (new Runnable ()
            {
                @Override
                public void run ()
                {
                    // The first run comes at once, so the display starts one below the given
                    // value: startTimer(125) shows "02:04" straight away, then "02:03" a second
                    // later.
                    state.remaining--;

                    final Activity act = (Activity) contextRef.get();

                    if (act != null)
                    {
                        act.runOnUiThread (() ->
                        {
                            // For remaining 124, minutes is 2 and seconds is 124 - 120 = 4.
                            state.minutes = state.remaining / 60;
                            state.seconds = state.remaining - state.minutes * 60;

                            if (state.remaining <= 0) timerView.setText ("00:00");
                            else timerView.setText (parseTime (state.minutes, state.seconds));
                        });
                    }

                    // Stops itself at zero, so the display settles on "00:00". Its own executor,
                    // as the holder may run a newer countdown by now.
                    if (state.remaining <= 0) executor.shutdownNow ();
                }
            }, 0, 1, TimeUnit.SECONDS);
        }

        public void stopTimer ()
        {
            if (timerExecutor != null)
            {
                timerExecutor.shutdownNow ();
                timerExecutor = null;
            }
        }

        private String parseTime (int minute, int second)
        {
            // Pads each part to two digits, so 5 minutes 7 seconds give "05:07"; minutes above 99
            // keep all their digits, as in "125:00".
            String m = minute < 10 ? "0" + minute : String.valueOf (minute);
            String s = second < 10 ? "0" + second : String.valueOf (second);
            return m + ":" + s;
        }
    }

    private static class DownloadImage extends AsyncTask <String, Void, Bitmap>
    {
        private final ImageView bmImage;

        public DownloadImage (ImageView bmImage)
        {
            this.bmImage = bmImage;
        }

        @Override
        protected Bitmap doInBackground (String... urls)
        {
            String urldisplay = urls [0];
            Bitmap bitmap = null;

            // The stream closes whether or not decoding succeeds; any error, or data that is not
            // an image, leaves the result null.
            try (InputStream in = new URL (urldisplay).openStream ())
            {
                bitmap = BitmapFactory.decodeStream (in);
            }
            catch (Exception e)
            {
                e.printStackTrace ();
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute (Bitmap result)
        {
            // A task cancelled by onBindViewHolder never reaches this method, so a late download
            // does not land in a reused row; a null result leaves the image empty.
            bmImage.setImageBitmap (result);
        }
    }
}
