/*
 * Builds the home screen: a grid of nine square tiles, each opening a feature screen through
 * openScreen, and a right-hand drawer whose entries and click actions depend on whether a user id
 * is saved. onCreate does all the wiring once. It sets up the action bar with help and drawer
 * buttons, the drawer list and the tiles sized from the screen width. When the static loadOnStart
 * flag is set, it also starts an ad request through fetchData. The saved locale is applied at
 * creation and again on every resume, and pause and resume toggle the AppSettings main-menu flag.
 */
package com.dorlerio.aspardproject.activities;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.MyApplication;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AdParams;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.data.MainMenuItem;
import com.dorlerio.aspardproject.dialogs.HelpDialog;
import com.dorlerio.aspardproject.model.SideMenuItem;
import com.dorlerio.aspardproject.network.api.ads.AdLoader;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.utils.AppHelper;
import com.dorlerio.aspardproject.utils.AppShortcuts;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class MainActivity extends Activity {

	/**
	 * Static, so every instance shares one value. It is read only at the end of onCreate, and
	 * while it is false no ad request is made when the menu is created.
	 */
	static boolean loadOnStart = true;

	private TypedArray menuIcons;
	private String[] titles;
	private ArrayList<SideMenuItem> drawerItems;
	private ArrayList menuItems;
	/**
	 * Both arrays hold exactly nine views, matching the item1 to item9 ids. The tile loop runs
	 * over itemContainers.length, so R.array.items must also supply at least nine names or
	 * menuItems.get(i) throws IndexOutOfBoundsException.
	 */
	private RelativeLayout itemContainers[] = new RelativeLayout[9];
	private TextView itemNames[] = new TextView[9];
	private ImageButton slideButton;
	private ImageView upLogo;
	private View decorView;
	private ImageView helpIcon;
	private com.dorlerio.aspardproject.adapter.DrawerAdapter drawerAdapter;
	private ListView drawerList;
	DrawerLayout drawerLayout;
	private boolean loggedIn;
	private AdLoader loader;
	ArrayList helpItems;

	/**
	 * Creates a fresh AdLoader with new AdParams, attaches an AdLoadListener built from this
	 * activity, and starts loading. The loader is kept in a field so it stays referenced after
	 * this method returns. Any exception here, including NoSuchAlgorithmException, is caught by
	 * the caller in onCreate.
	 */
	private void fetchData() throws NoSuchAlgorithmException {
		loader = new AdLoader(this, new AdParams());
		loader.setLoadListener(new AdLoadListener(this, this));
		loader.load();
	}

	/**
	 * Maps a tile index from 0 to 8 to its screen; any other value does nothing. Only index 0 also
	 * calls finish(), so the balance screen replaces the menu on the back stack, while every other
	 * screen returns to the menu. overridePendingTransition follows startActivity so the slide
	 * animation applies to that switch.
	 */
	final void openScreen(int position) {
		Intent i;
		switch (position) {
		case 0:
			i = new Intent(this, DisplayBalanceActivity.class);
			startActivity(i);
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case 1:
			i = new Intent(this, PurchaseChargeInitiateActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case 2:
			i = new Intent(this, DradeTiaPackageInitiateActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case 3:
			i = new Intent(this, PurchaseInternetActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case 4:
			i = new Intent(this, ShakeAndSaveActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case 5:
			i = new Intent(this, MobileBillPaymentInitiateActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case 6:
			i = new Intent(this, BillPaymentActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case 7:
			i = new Intent(this, ObneToActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case 8:
			i = new Intent(this, CharityActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		default:
			break;
		}

	}

	/**
	 * Turns each string of R.array.items into a MainMenuItem with 0 as the second argument. The
	 * array order is kept, and it is also the tile order that openScreen's indices refer to.
	 */
	private ArrayList buildMenuItems() {
		ArrayList<MainMenuItem> temp = new ArrayList<MainMenuItem>();
		String[] names = getResources().getStringArray(R.array.items);
		for (int i = 0; i < names.length; i++) {
			MainMenuItem item = new MainMenuItem(names[i], 0);
			temp.add(item);
		}
		return temp;

	}

	@SuppressLint({ "NewApi", "Recycle" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.applySavedLocale(this);
		// Window features must be requested before setContentView; requesting one after content is
		// set makes Android throw.
		this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.first_activity_main);
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(this.getLayoutInflater().inflate(
				R.layout.first_main_actionbar, null));
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		// The slide button and help icon belong to the custom action bar view inflated just above,
		// so they are looked up through the window's decor view.
		decorView = getWindow().getDecorView();
		slideButton = (ImageButton) decorView.findViewById(R.id.btn_slide);
		helpIcon = (ImageView) decorView.findViewById(R.id.help_icon);
		// Three fixed help entries for the main menu, filled before the help icon listener is
		// registered.
		helpItems = new ArrayList();
		helpItems.add(new HelpItem(getString(R.string.LI_HELP_MAINMENU1_TITLE),
				getString(R.string.LI_HELP_MAINMENU1_BODY),
				R.drawable.manuicon_help));
		helpItems.add(new HelpItem(getString(R.string.LI_HELP_MAINMENU2_TITLE),
				getString(R.string.LI_HELP_MAINMENU2_BODY), R.drawable.menut_help));
		helpItems.add(new HelpItem(getString(R.string.LI_HELP_MAINMENU3_TITLE),
				getString(R.string.LI_HELP_MAINMENU3_BODY), R.drawable.upt_help));
		helpIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (helpItems != null) {
					HelpDialog helpDialog = new HelpDialog(MainActivity.this,
							helpItems);
					helpDialog.show();
				}
			}
		});
		itemContainers[0] = (RelativeLayout) findViewById(R.id.item1_container);
		itemContainers[1] = (RelativeLayout) findViewById(R.id.item2_container);
		itemContainers[2] = (RelativeLayout) findViewById(R.id.item3_container);
		itemContainers[3] = (RelativeLayout) findViewById(R.id.item4_container);
		itemContainers[4] = (RelativeLayout) findViewById(R.id.item5_container);
		itemContainers[5] = (RelativeLayout) findViewById(R.id.item6_container);
		itemContainers[6] = (RelativeLayout) findViewById(R.id.item7_container);
		itemContainers[7] = (RelativeLayout) findViewById(R.id.item8_container);
		itemContainers[8] = (RelativeLayout) findViewById(R.id.item9_container);

		itemNames[0] = (TextView) findViewById(R.id.item1_name);
		itemNames[1] = (TextView) findViewById(R.id.item2_name);
		itemNames[2] = (TextView) findViewById(R.id.item3_name);
		itemNames[3] = (TextView) findViewById(R.id.item4_name);
		itemNames[4] = (TextView) findViewById(R.id.item5_name);
		itemNames[5] = (TextView) findViewById(R.id.item6_name);
		itemNames[6] = (TextView) findViewById(R.id.item7_name);
		itemNames[7] = (TextView) findViewById(R.id.item8_name);
		itemNames[8] = (TextView) findViewById(R.id.item9_name);

		drawerItems = new ArrayList<SideMenuItem>();

		// Logged in means the saved user id has at least one non-whitespace character, so an id of
		// "  " counts as logged out.
		loggedIn = (AppSettings.getUserId().trim().length() > 0);

		if (loggedIn) {
			titles = getResources().getStringArray(R.array.titles_loggedin);
			// titles and menuIcons are matched by index, and getResourceId(i, -1) yields -1 for an
			// entry that is not a resource. Which array is loaded also fixes which drawer
			// positions the click listener below handles.
			menuIcons = getResources().obtainTypedArray(
					R.array.menu_icons_loggedin);
		} else {
			titles = getResources().getStringArray(R.array.titles);
			menuIcons = getResources().obtainTypedArray(R.array.menu_icons);
		}
		for (int i = 0; i < titles.length; i++) {
			SideMenuItem item = new SideMenuItem(titles[i],
					menuIcons.getResourceId(i, -1));
			drawerItems.add(item);
		}

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		upLogo = (ImageView) findViewById(R.id.up_logo);
		// The logo and the slide button toggle the same right-hand drawer: close it if it is open,
		// otherwise open it.
		upLogo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MainActivity.this.drawerLayout.isDrawerOpen(Gravity.RIGHT))
					MainActivity.this.drawerLayout.closeDrawer(Gravity.RIGHT);
				else
					MainActivity.this.drawerLayout.openDrawer(Gravity.RIGHT);
			}
		});
		slideButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MainActivity.this.drawerLayout.isDrawerOpen(Gravity.RIGHT))
					MainActivity.this.drawerLayout.closeDrawer(Gravity.RIGHT);
				else
					MainActivity.this.drawerLayout.openDrawer(Gravity.RIGHT);
			}
		});
		drawerList = (ListView) findViewById(R.id.drawer);
		drawerAdapter = new com.dorlerio.aspardproject.adapter.DrawerAdapter(
				getApplicationContext(), drawerItems);
		drawerList.setAdapter(drawerAdapter);

		drawerList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// Positions are indices into whichever titles array was loaded above, so
				// reordering titles_loggedin or titles means changing these case numbers. When
				// logged in, only positions 8 to 12 act; every other position shows a "Coming
				// Soon" toast.
				if (loggedIn) {
					switch (position) {
					case 8:// get help
						// This HelpDialog gets null instead of the three menu help items that the
						// action bar help icon passes.
						HelpDialog helpDialog = new HelpDialog(
								MainActivity.this, null);
						helpDialog.show();
						break;
					case 9:// update profile
						Intent profileUpdateIntent = new Intent(
								MainActivity.this,
								ChangePasswordActivity.class);
						startActivity(profileUpdateIntent);
						overridePendingTransition(R.anim.push_right_in,
								R.anim.push_right_out);
						break;
					case 10:// exit
						// Logs out, finishes this instance and starts a new MainActivity with
						// FLAG_ACTIVITY_CLEAR_TOP. The new instance recomputes loggedIn from the
						// saved user id in its onCreate and builds the drawer from that.
						AppShortcuts.logout(MainActivity.this);
						finish();
						Intent exitIntent = new Intent(MainActivity.this,
								MainActivity.class);
						exitIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(exitIntent);
						overridePendingTransition(R.anim.push_right_in,
								R.anim.push_right_out);
						break;
					case 11:// help & info
						Intent helpIntent = new Intent(MainActivity.this,
								AboutUsActivity.class);
						startActivity(helpIntent);
						overridePendingTransition(R.anim.push_right_in,
								R.anim.push_right_out);
						break;
					case 12:// customer care
						Intent customerCareIntent = new Intent(
								MainActivity.this, ChatActivity.class);
						startActivity(customerCareIntent);
						overridePendingTransition(R.anim.push_right_in,
								R.anim.push_right_out);
						break;
					default:
						AppHelper.showToast(MainActivity.this,
								"Coming Soon ...");
						break;
					}
				} else {

					// When logged out, only positions 3 to 7 act; positions 0 to 2 and any beyond
					// 7 show the toast.
					switch (position) {
					case 3:// register
						Intent registerIntent = new Intent(MainActivity.this,
								RegisterUserActivity.class);
						startActivity(registerIntent);
						overridePendingTransition(R.anim.push_right_in,
								R.anim.push_right_out);
						break;
					case 4:// ask
						Intent askIntent = new Intent(MainActivity.this,
								com.cyvirel.app.mvp.feedback.FeedbackActivity.class);
						startActivity(askIntent);
						overridePendingTransition(R.anim.push_right_in,
								R.anim.push_right_out);
						break;
					case 5:// news
						Intent newsIntent = new Intent(MainActivity.this,
								MessagesActivity.class);
						startActivity(newsIntent);
						overridePendingTransition(R.anim.push_right_in,
								R.anim.push_right_out);
						break;
					case 6:// help & info
						Intent helpIntent = new Intent(MainActivity.this,
								AboutUsActivity.class);
						startActivity(helpIntent);
						overridePendingTransition(R.anim.push_right_in,
								R.anim.push_right_out);
						break;
					case 7:// customer care
						Intent customerCareIntent = new Intent(
                                MainActivity.this, ChatActivity.class);
                        startActivity(customerCareIntent);
                        overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
						
						break;
					default:
						AppHelper.showToast(MainActivity.this,
								"Coming Soon ...");
						break;
					}
				}
			}
		});

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// Width is in pixels. Each tile is made square at width * 0.234375, so a 1080-pixel-wide
		// screen gives 253.125, truncated to 253 pixels.
		int width = size.x;

		menuItems = buildMenuItems();
		for (int i = 0; i < itemContainers.length; i++) {
			itemContainers[i].getLayoutParams().height = (int) (width * .234375);
			itemContainers[i].getLayoutParams().width = (int) (width * .234375);
			// Tile i shows name i and, through its listener, opens screen i. The cast needs
			// buildMenuItems to have produced MainMenuItem objects.
			itemNames[i].setText(((MainMenuItem) menuItems.get(i)).getName());
			itemNames[i].getPaint().setAntiAlias(true);
			itemNames[i].setTypeface(AppFonts.mainFont);
			// The anonymous listener captures a final copy, because the loop variable i keeps
			// changing.
			final int temp = i;
			itemContainers[i].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					openScreen(temp);
				}
			});

		}
		// A failure while creating or starting the ad loader is printed and ignored, so the menu
		// still finishes building.
		try {
			if (MainActivity.loadOnStart)
			{
				fetchData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onPause() {
		super.onPause();

		AppSettings.setMainMenuActive(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		MyApplication.applySavedLocale(this);
		AppSettings.setMainMenuActive(true);
	}

}
