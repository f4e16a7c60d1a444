/*
 * Runs the clock background screen against a fake MediaStore provider and checks what each choice
 * writes to the digitalClock preferences. start builds a new activity and drains the main looper,
 * and tap, tapItem and clickSet act on it as a user would. Each test ends by checking whether the
 * screen is finishing. The colour tab stores backgroundColor and ClockBackgroundPosition, the
 * built-in and gallery tabs store imageUri, and the remove button clears imageUri. The ViewPager
 * has the colour, built-in image and gallery tabs at 0, 1 and 2, and Back walks back through them.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.enhance.digitalclock.widget.R;
import com.example.smartclock4.Activity.ClockBackgroundActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The clock background screen: colours, colour wheel, built-in images, gallery, remove, Back. */
@RunWith(RobolectricTestRunner.class)
public class ClockBackgroundTest {
    /**
     * External storage root; the provider builds its paths from it and the tests expect paths
     * built the same way.
     */
    String root;
    SharedPreferences prefs;
    ClockBackgroundActivity activity;
    ViewPager pager;
    /**
     * The last cursor the provider handed out, kept so a test can check that the gallery closed
     * it.
     */
    Cursor imageCursor;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("digitalClock", 0);
        root = Environment.getExternalStorageDirectory().getPath();
        // Static gallery mode, reset so no earlier test's value carries over into this one.
        GalleryFragment.viewMode = 0;
        // Runs AsyncTask work inline, so the gallery's media query is finished after idling.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Registers the fake under the media authority, so MediaStore queries made by the screen
        // reach MediaProvider.
        ShadowContentResolver.registerProviderInternal("media", new MediaProvider());
    }

    /**
     * Each call builds a new activity and replaces the field, so later lookups use the newest
     * screen.
     */
    void start() {
        activity = Robolectric.buildActivity(ClockBackgroundActivity.class).setup().get();
        pager = activity.findViewById(R.id.mVpWallpaper);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view, float x, float y) {
        // A real down/up pair is sent through touch dispatch rather than performClick, so
        // listeners that watch touches on the list see it.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    void tapItem(int gridId, int position) {
        RecyclerView grid = activity.findViewById(gridId);
        // Returns null if that position is not laid out, so only visible rows can be tapped this
        // way.
        View item = grid.getLayoutManager().findViewByPosition(position);
        // Taps the item's centre in the grid's own coordinates.
        tap(grid, item.getX() + item.getWidth() / 2f, item.getY() + item.getHeight() / 2f);
    }

    static void clickSet() {
        // Presses the positive button of the newest dialog, which confirms the choice.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void presetColourIsStoredAndClosesUnlessAnImageIsSet() {
        start();
        RecyclerView.Adapter<RecyclerView.ViewHolder> colours = ((RecyclerView) activity.findViewById(R.id.mRv_ClockBack)).getAdapter();
        // An extra holder for row 0, bound by hand after each tap, shows how the wheel row's check
        // is drawn at that moment.
        RecyclerView.ViewHolder wheelRow = colours.createViewHolder(activity.findViewById(R.id.mRv_ClockBack), 0);
        // Row 0 is the colour wheel: tapping it opens the wheel dialog and checks that row.
        tapItem(R.id.mRv_ClockBack, 0);
        colours.bindViewHolder(wheelRow, 0);
        assertEquals(View.VISIBLE, wheelRow.itemView.findViewById(R.id.mIv_Right).getVisibility());
        ShadowDialog.getLatestDialog().dismiss(); // the wheel, left
        tapItem(R.id.mRv_ClockBack, 3);
        // Rebound once a colour is chosen, the wheel's row drops its check.
        colours.bindViewHolder(wheelRow, 0);
        assertEquals(View.INVISIBLE, wheelRow.itemView.findViewById(R.id.mIv_Right).getVisibility());
        // Preset row 3 stores its colour and its row index, then the screen finishes.
        clickSet();
        assertEquals(Color.parseColor("#F44336"), prefs.getInt("backgroundColor", 0));
        assertEquals(3, prefs.getInt("ClockBackgroundPosition", -1));
        assertTrue(activity.isFinishing());

        prefs.edit().putString("imageUri", "/x.jpg").commit();
        start();
        // With an image set, a preset colour is refused with a toast and the screen stays open.
        tapItem(R.id.mRv_ClockBack, 2);
        clickSet();
        assertEquals("First Remove Image", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void colourWheelOkStoresPickedColour() {
        start();
        tapItem(R.id.mRv_ClockBack, 0);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        View wheel = find(dialog.getWindow().getDecorView(), com.flask.colorpicker.ColorPickerView.class);
        // the right edge at mid height is full-saturation hue 0
        tap(wheel, wheel.getWidth() - 1, wheel.getHeight() / 2f);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // A colour picked on the wheel stores position 0, the wheel's row.
        assertEquals(Color.RED, prefs.getInt("backgroundColor", 0));
        assertEquals(0, prefs.getInt("ClockBackgroundPosition", -1));
        assertTrue(activity.isFinishing());
    }

    static View find(View view, Class<?> type) {
        // Depth-first search in child order; returns the first view of the type, or null if none
        // is found.
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void builtInImageStoresResourceUri() {
        start();
        pager.setCurrentItem(1, false);
        idle();
        // Built-in image 2 is stored as an android.resource URI built from the package name and
        // its drawable id.
        tapItem(R.id.mRv_defaultImage, 2);
        clickSet();
        assertEquals("android.resource://" + activity.getPackageName() + "/" + R.drawable.wall_03, prefs.getString("imageUri", null));
        assertTrue(activity.isFinishing());
    }

    GridView openGalleryFolder(int position) {
        start();
        pager.setCurrentItem(2, false);
        idle();
        GridView folders = activity.findViewById(R.id.gv_folder);
        // The three provider rows fall into two folders, Camera and Shots.
        assertEquals(2, folders.getAdapter().getCount());
        // A null view is enough here; the position chooses which folder is opened.
        folders.performItemClick(null, position, position);
        GridView images = activity.findViewById(R.id.gv_item);
        assertEquals(View.VISIBLE, images.getVisibility());
        return images;
    }

    @Test
    public void galleryListsFoldersAndStoresChosenImage() {
        GridView images = openGalleryFolder(0);
        // The gallery closes the media cursor once it has listed the images.
        assertTrue(imageCursor.isClosed());
        assertEquals(2, images.getAdapter().getCount());
        // Camera holds a.jpg then c.jpg, so index 1 is c.jpg.
        images.getAdapter().getView(1, null, images).findViewById(R.id.iv_image).performClick();
        clickSet();
        assertEquals(root + "/DCIM/Camera/c.jpg", prefs.getString("imageUri", null));
        // Besides the file path, a content URI under the package's provider authority is stored as
        // imageUri1.
        assertEquals("content://" + activity.getPackageName() + ".provider/external/DCIM/Camera/c.jpg", prefs.getString("imageUri1", null));
        assertTrue(activity.isFinishing());
        // Reopened, the screen starts on the folder view: one Back from the colour tab leaves it.
        start();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWalksImageGridFoldersTabsThenLeaves() {
        GridView images = openGalleryFolder(1);
        // Back order: the image grid closes first, then each earlier tab in turn, and only on the
        // colour tab does Back finish the screen.
        activity.onBackPressed();
        assertEquals(View.GONE, images.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gv_folder).getVisibility());
        assertEquals(2, pager.getCurrentItem());
        activity.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Shown again after its tab was left, the gallery lists each image once.
        pager.setCurrentItem(2, false);
        idle();
        ((GridView) activity.findViewById(R.id.gv_folder)).performItemClick(null, 0, 0);
        // The Camera folder still lists 2 images, not 4, so the earlier listing is not added
        // twice.
        assertEquals(2, ((GridView) activity.findViewById(R.id.gv_item)).getAdapter().getCount());
    }

    @Test
    public void removeClearsImageOrSaysThereIsNone() {
        prefs.edit().putString("imageUri", "/x.jpg").commit();
        start();
        // With an image stored, remove deletes the key and says so.
        activity.findViewById(R.id.mBtn_RemoveBack).performClick();
        assertNull(prefs.getString("imageUri", null));
        assertEquals("Image Remove Successfully", ShadowToast.getTextOfLatestToast());

        start();
        // With no image stored, remove only shows a toast.
        activity.findViewById(R.id.mBtn_RemoveBack).performClick();
        assertEquals("No any image wallpaper", ShadowToast.getTextOfLatestToast());
    }

    /** MediaStore images: two in Camera, one in Shots, newest first. */
    public class MediaProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{root + "/DCIM/Camera/a.jpg", "Camera"});
            cursor.addRow(new Object[]{root + "/Pictures/Shots/b.jpg", "Shots"});
            cursor.addRow(new Object[]{root + "/DCIM/Camera/c.jpg", "Camera"});
            return imageCursor = cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
