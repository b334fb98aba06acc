package com.ralnenor.armenia;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start (README): MainActivity under Robolectric against the stand-in station server, printing its main screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // launch hands back the activity once it is running, so the grid already holds the loaded
        // stations.
        MainActivity activity = new Host().launch();
        System.out.println("Title: " + activity.txtViewRadioName.getText());
        System.out.println("Stations:");
        // Prints one name per station in adapter order, read from each cell's R.id.textviewRadios
        // view.
        for (int i = 0; i < activity.gridViewRadios.getCount(); i++) {
            System.out.println("  " + ((TextView) Host.cell(activity.gridViewRadios, i).findViewById(R.id.textviewRadios)).getText());
        }
    }
}
