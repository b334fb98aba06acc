/*
 * Checks the station list. After launch every public View field is bound, and there is one grid
 * cell per served station, with logos. It also covers name search, adding and removing favourites
 * by long press, the list surviving background and being saved on back, and offline start from the
 * saved list. The last test calls StationListSaver and StationListLoader directly to check that a
 * list saved under a key reads back.
 */
package com.ralnenor.armenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.RadioStation;
import unnamed.ServerConfig;
import unnamed.StationListLoader;
import unnamed.StationListSaver;
import unnamed.StationServer;

@RunWith(RobolectricTestRunner.class)
public class StationListTest {
    @Test
    public void opensWithEveryViewFoundAndTheStationsWithLogos() throws Exception {
        Host host = new Host();
        MainActivity activity = host.launch();
        // Goes through public fields by reflection. Any View-typed field still null fails, with
        // the field name as the message.
        for (Field field : MainActivity.class.getFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                assertNotNull(field.getName(), field.get(activity));
            }
        }
        assertEquals(StationServer.NAMES.length, activity.gridViewRadios.getCount());
        for (int i = 0; i < StationServer.NAMES.length; i++) {
            View cell = Host.cell(activity.gridViewRadios, i);
            assertEquals(StationServer.NAMES[i], ((TextView) cell.findViewById(R.id.textviewRadios)).getText().toString());
            // Every cell but the last shows its logo, and the last cell's logo is hidden.
            assertEquals(i < StationServer.NAMES.length - 1 ? View.VISIBLE : View.GONE,
                    cell.findViewById(R.id.imageviewRadios).getVisibility());
        }
    }

    @Test
    public void searchFiltersByNameAndDeleteClearsIt() throws Exception {
        MainActivity activity = new Host().launch();
        activity.etSearch.performClick();
        // The uppercase query still matches "Radio Yerevan", so matching ignores case.
        activity.etSearch.setText("YEREVAN");
        assertEquals(1, activity.gridViewRadios.getCount());
        assertEquals("Radio Yerevan", ((RadioStation) activity.gridViewRadios.getItemAtPosition(0)).name);
        activity.imgButtonDelete.performClick();
        assertEquals("", activity.etSearch.getText().toString());
        assertEquals(View.GONE, activity.imgButtonDelete.getVisibility());
        assertEquals(StationServer.NAMES.length, activity.gridViewRadios.getCount());
    }

    @Test
    public void longPressAddsFavouriteOnceAndTheButtonSwitchesGrids() throws Exception {
        MainActivity activity = new Host().launch();
        // The same station is long-pressed twice. The second press only shows a toast, so the
        // favourites list holds one entry.
        activity.gridViewRadios.getOnItemLongClickListener().onItemLongClick(activity.gridViewRadios, null, 0, 0);
        activity.gridViewRadios.getOnItemLongClickListener().onItemLongClick(activity.gridViewRadios, null, 0, 0);
        assertEquals("Station already added", ShadowToast.getTextOfLatestToast());
        activity.imgButtonFavorites.performClick();
        assertEquals(View.VISIBLE, activity.gridViewFavorites.getVisibility());
        assertEquals(View.GONE, activity.gridViewRadios.getVisibility());
        assertEquals(1, activity.gridViewFavorites.getCount());
        // A long press inside the favourites grid removes that entry.
        activity.gridViewFavorites.getOnItemLongClickListener().onItemLongClick(activity.gridViewFavorites, null, 0, 0);
        assertEquals(0, activity.gridViewFavorites.getCount());
        activity.imgButtonFavorites.performClick();
        assertEquals(View.VISIBLE, activity.gridViewRadios.getVisibility());
        assertEquals(StationServer.NAMES.length, activity.gridViewRadios.getCount());
    }

    @Test
    public void stationListOutlastsTheBackgroundAndBackSavesIt() throws Exception {
        Host host = new Host();
        MainActivity activity = host.launch();
        // A full background and return keeps the list. Back-pressing after filtering to one
        // station still saves the whole list, so the key holds every station, not the filtered
        // one.
        host.controller.pause().stop().restart().resume();
        activity.etSearch.setText("YEREVAN");
        assertEquals(1, activity.gridViewRadios.getCount());
        activity.onBackPressed();
        host.controller.pause().stop().destroy();
        assertEquals(StationServer.NAMES.length, StationListLoader.load(activity, "mangradio2").size());
    }

    @Test
    public void favouritesComeBackAndTheSavedListIsShownWithoutNetwork() throws Exception {
        Host host = new Host();
        MainActivity activity = host.launch();
        // The favourite at position 1 comes back after relaunch as "Radio Van".
        activity.gridViewRadios.getOnItemLongClickListener().onItemLongClick(activity.gridViewRadios, null, 1, 1);
        host.controller.pause().stop().destroy();
        // With no active network and the scheme changed, the list can't be fetched, so the grid is
        // filled from the list saved earlier.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ServerConfig.urlPart = "offline";
        activity = host.launch();
        assertEquals("Radio Van", activity.arrayListFavoris.get(0).name);
        assertEquals(StationServer.NAMES.length, activity.gridViewRadios.getCount());
    }

    @Test
    public void savedListComesBackUnderItsKeyAndNothingSavedIsNull() throws Exception {
        Context context = new Host().app;
        // Nothing is stored under this key yet, so opening it fails and load catches that and
        // returns null.
        assertNull(StationListLoader.load(context, "mangradio2"));
        ArrayList<RadioStation> list = new ArrayList<>();
        list.add(new RadioStation());
        list.get(0).link = "http://example/stream";
        // save writes a copy of the list, and load reads back its link. A key never saved still
        // gives null.
        StationListSaver.save(context, "mangradio2", list);
        assertEquals("http://example/stream", StationListLoader.load(context, "mangradio2").get(0).link);
        assertNull(StationListLoader.load(context, "mangfavorites"));
    }
}
