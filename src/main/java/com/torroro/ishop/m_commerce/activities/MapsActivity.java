/*
 * Lets the user pick a delivery address on a map and save it, or choose, edit or delete an address
 * kept on the server, and hands the result back to the calling screen. onCreate reads the launch
 * extras, finds the views and asks for the map, then either fetches the suggested-address list or,
 * when opened to edit, shows the address form at once. Confirming the pin reverse-geocodes the
 * map's centre into a form in a bottom sheet; saving validates the form, posts a RequestObject and
 * finishes with it under "Extra_Object". Picking a suggestion finishes with the same extra without
 * a server call. The flags isFromAddressesPage and isEditing are set before anything else runs and
 * decide which dialog opens, what delete removes and what back does.
 */
package com.torroro.ishop.m_commerce.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import pelveto.db.DBController2;
import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.system.BaseActivity;
import pelveto.system.SharedData;
import pelveto.system.ddlDialog.classes.ClassDDL;
import pelveto.system.ddlDialog.dialog.DialogDDL;
import pelveto.system.managers.MyLocationManager;
import pelveto.system.managers.MyPermissionsManager;
import pelveto.utils.AnimationsUtils;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.adapters.SuggestedLocationsAdapter;
import com.torroro.ishop.m_commerce.customs.customViews.BottomSheetDialog;
import com.torroro.ishop.m_commerce.models.SuggestedLocationObject;
import com.torroro.ishop.m_commerce.models.serverModels.RequestObject;
import com.torroro.ishop.models.cashe.realm.CountryCode;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Serves as its own listener for map readiness, view clicks, permission results and suggestion-row
 * clicks, so onClick and onItemClick dispatch on the view id.
 */
public class MapsActivity extends BaseActivity implements OnMapReadyCallback, View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback, OnItemClickListener {
	/**
	 * Null until onMapReady runs; camera moves, pin confirmation and the my-location layer all
	 * read it.
	 */
	private GoogleMap mMap;
	private LinearLayout parentViewLinear;
	private ImageView closeImageView, pinImageView;
	private AnimatedRecyclerView suggestedLocationsRecycleView;
	private BottomSheetDialog suggestedLocationsDialog;
	private SuggestedLocationsAdapter suggestedLocationsAdapter;
	private RelativeLayout markLocationOnMapRelative;
	private CardView confirmPinLocationCardView;
	/**
	 * Centre of the visible map at the moment the pin was confirmed; saveNewAddress reads it for a
	 * new address, so a new address can only be saved after a confirmation has set it.
	 */
	private LatLng selectedLatLng;
	private Geocoder geocoder;
	private List<Address> googleAddressesList = new ArrayList<>();
	/**
	 * First geocoder result for the last confirmed pin. It pre-fills the form only when not
	 * editing, and it is kept across confirmations when a later lookup finds nothing.
	 */
	private Address googleAddressObject;
	/**
	 * Rebuilt by each call to openAddNewLocationsAddressDialog; the form's view fields below all
	 * point into the latest instance.
	 */
	private BottomSheetDialog addNewLocationAddressDetailsDialog;
	private LinearLayout countryLinear;
	private ScrollView newAdrressHolderScrollView;
	private EditText cityEditText, governateEditText, postalCodeEditText, streetNameEditText, emailEditText, phoneNumberEditText, firstNameEditText, lastNameEditText, buildingNumberEditText, apartmentNumberEditText, additionalInstructionsEditText, addressNameEditText;
	private RelativeLayout deleteAddressLocationRelativeLayout, customLocationRelative, homeRelative, officeRelative;
	private LinearLayout addressNameHolderLinear, editLinearLayout;
	private CardView saveAddressCardView, updateAddressLocationCardView;
	private TextView countryCodeTextView, streetAddressEtcTitleTextView, cityDetailsEtcTitleTextView, countryTextView;
	private LinearLayout openCountryCodeLinear, openPhoneNumberLinear;
	/**
	 * Backs both pickers, for the phone code and for the country; handleCountryCodesList refills
	 * it in place, so pickers built from it see the current items.
	 */
	private ArrayList<ClassDDL> arrCountries = new ArrayList<>();
	/**
	 * Set once the suggestions request starts, so onRetryClicked does not send it again.
	 */
	private boolean suggestedLocationsRequested = false;
	/**
	 * Chosen address kind: empty until a type is tapped, then "home", "office" or "custome"; reset
	 * to empty each time the form opens.
	 */
	private String addressType;
	/**
	 * Shared between saveNewAddress and its success callback, which writes the server id into it
	 * before returning it to the caller.
	 */
	RequestObject requestObject;
	/**
	 * Both come from intent extras; isEditing is only ever set when isFromAddressesPage is set
	 * too.
	 */
	private boolean isFromAddressesPage, isEditing;
	/**
	 * The address being edited, taken from the "myObject" extra; null unless the screen was opened
	 * from the addresses page with that extra.
	 */
	RequestObject oldLocationObject = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maps);
		
		// Extras are read first because checkdata and the form both depend on the flags they set.
		getExtraData();
		// Views must be found before setListeners and setDynamicColors use them.
		init();
		
		setUpGoogleMaps();
		
		setListeners();
		
		setDynamicColors();
		
		// Runs last so the flags and views are ready; the map itself may still be loading, since
		// getMapAsync only reports back later.
		checkdata();
	}
	
	/**
	 * Picks one of three launch modes: the normal flow fetches suggestions, the addresses page in
	 * edit mode opens the form straight away, and the addresses page without edit mode shows only
	 * the map until the pin is confirmed.
	 */
	private void checkdata() {
		if (!isFromAddressesPage) {
			getSuggestedLocations();
		} else {
			if (isEditing) {
				openAddNewLocationsAddressDialog();
			}
		}
	}
	
	
	private void setUpGoogleMaps() {
		// Obtain the SupportMapFragment and get notified when the map is ready to be used.
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		// onMapReady is called on this activity once the map loads; until then mMap stays null.
		mapFragment.getMapAsync(this);
	}
	
	/**
	 * hasExtra checks only presence, so the values of "fromAddressesPage" and "editAddress" are
	 * never read and passing either extra with any value turns its mode on. "editAddress" and
	 * "myObject" are ignored unless "fromAddressesPage" is also present.
	 */
	private void getExtraData() {
		Intent intent = getIntent();
		if (intent.hasExtra("fromAddressesPage")) {
			isFromAddressesPage = true;
			if (intent.hasExtra("editAddress")) {
				isEditing = true;
			}
			if (intent.hasExtra("myObject")) {
				// The extra must hold a serialized RequestObject, or the cast throws.
				oldLocationObject = (RequestObject) getIntent().getExtras().getSerializable("myObject");
			}
		}
	}
	
	private void init() {
		parentViewLinear = (LinearLayout) findViewById(R.id.ll_parent_view);
		closeImageView = (ImageView) findViewById(R.id.img_close);
		pinImageView = (ImageView) findViewById(R.id.img_map_pin);
		confirmPinLocationCardView = (CardView) findViewById(R.id.cv_confirm_pin_location);
	}
	
	private void setListeners() {
		closeImageView.setOnClickListener(this);
		confirmPinLocationCardView.setOnClickListener(this);
	}
	
	
	/*******************set dynamic colors*****************************************************/
	private void setDynamicColors() {
		// THEME_COLOR comes from the base class; the same value tints the confirm button and the
		// pin.
		parentViewLinear.setBackgroundColor(THEME_COLOR);
		
		setTintPrimaryColor(confirmPinLocationCardView);
		pinImageView.setImageTintList(ColorStateList.valueOf(THEME_COLOR));
		
	}
	
	/**
	 * Shows the loader, fetches saved addresses and opens the suggestions sheet only if at least
	 * one comes back. An empty list, a null or a failure just closes the loader and leaves the map
	 * for picking a new spot. Offline it shows the no-connection view without a retry button.
	 */
	private void getSuggestedLocations() {
		if (Utils.isInternetConnected(this)) {
			hideNoInternetConnection();
			showStateDialog(State_Loading);
			// Marked before the call returns, so a retry during or after this request does not
			// issue another.
			suggestedLocationsRequested = true;
			
			webServiceApis.getSuggestedLocationsAddress(new RetrofitResponseListener() {
				@Override
				public void onSuccess(Object response) {
					stateDialog.dismiss();
					// The listener hands back an untyped Object, which is cast to a list of
					// SuggestedLocationObject here.
					List<SuggestedLocationObject> localSuggestedLocations = (List<SuggestedLocationObject>) response;
					if (localSuggestedLocations != null && localSuggestedLocations.size() > 0) {
						openSuggestedLocationsDialog(localSuggestedLocations);
					}
				}
				
				@Override
				public void onFailure(String errorMsg) {
					stateDialog.dismiss();
				}
			});
		} else {
			showNoInternetConnectionWithoutRetry();
		}
	}
	
	/**
	 * Builds a RequestObject from the form and posts it; on success the server's id is stored on
	 * it and it is returned to the caller. A new address takes its coordinates from
	 * selectedLatLng, while an edit keeps the old coordinates, id and currency code from
	 * oldLocationObject, because the map pin is not used while editing. Offline it shows the
	 * no-connection view and sends nothing.
	 */
	private void saveNewAddress() {
		if (Utils.isInternetConnected(this)) {
			if (!isEditing) {
				showStateDialog(State_Loading);
				requestObject = new RequestObject();
				// The country view's tag holds the country id, set from the geocoder result or the
				// saved address; String.valueOf gives "null" when no tag was set.
				requestObject.countryId = String.valueOf(countryTextView.getTag());
				requestObject.country = getTextFromTextView(countryTextView);
				// First and last name are joined with one space; the edit form later splits on
				// that space to refill the two fields.
				requestObject.contactName = getTextFromEditText(firstNameEditText) + " " + getTextFromEditText(lastNameEditText);
				requestObject.city = getTextFromEditText(cityEditText);
				requestObject.stateProvince = getTextFromEditText(governateEditText);
				requestObject.zipPostalCode = getTextFromEditText(postalCodeEditText);
				requestObject.streetAddress = getTextFromEditText(streetNameEditText);
				requestObject.email = getTextFromEditText(emailEditText);
				// Stored as code, a hyphen, then number, so a code C and a number N give "C-N";
				// the edit form splits on the hyphen to refill the two fields.
				requestObject.phoneNumber = getTextFromTextView(countryCodeTextView) + "-" + getTextFromEditText(phoneNumberEditText);
				requestObject.buildingNumber = getTextFromEditText(buildingNumberEditText);
				requestObject.apartmentNumber = getTextFromEditText(apartmentNumberEditText);
				requestObject.additionalInstructions = getTextFromEditText(additionalInstructionsEditText);
				requestObject.longitude = String.valueOf(selectedLatLng.longitude);
				requestObject.latitude = String.valueOf(selectedLatLng.latitude);
				// A hidden name field means home or office was chosen, so the type word becomes
				// the name; while the custom field is visible its text is used instead.
				if (addressNameHolderLinear.getVisibility() == View.GONE) {
					requestObject.addressName = addressType;
				} else {
					requestObject.addressName = getTextFromEditText(addressNameEditText);
				}
			} else {
				showStateDialog(State_Loading);
				requestObject = new RequestObject();
				
				requestObject.country = getTextFromTextView(countryTextView);
				requestObject.countryId = String.valueOf(countryTextView.getTag());
				requestObject.contactName = getTextFromEditText(firstNameEditText) + " " + getTextFromEditText(lastNameEditText);
				requestObject.city = getTextFromEditText(cityEditText);
				requestObject.stateProvince = getTextFromEditText(governateEditText);
				requestObject.zipPostalCode = getTextFromEditText(postalCodeEditText);
				requestObject.streetAddress = getTextFromEditText(streetNameEditText);
				requestObject.email = getTextFromEditText(emailEditText);
				requestObject.phoneNumber = getTextFromTextView(countryCodeTextView) + "-" + getTextFromEditText(phoneNumberEditText);
				requestObject.buildingNumber = getTextFromEditText(buildingNumberEditText);
				requestObject.apartmentNumber = getTextFromEditText(apartmentNumberEditText);
				requestObject.additionalInstructions = getTextFromEditText(additionalInstructionsEditText);
				if (addressNameHolderLinear.getVisibility() == View.GONE) {
					requestObject.addressName = addressType;
				} else {
					requestObject.addressName = getTextFromEditText(addressNameEditText);
				}
				// Only non-null old values are copied over; any that are missing stay null in the
				// new object.
				if (oldLocationObject != null) {
					if (oldLocationObject.longitude != null) {
						requestObject.longitude = oldLocationObject.longitude;
					}
					if (oldLocationObject.latitude != null) {
						requestObject.latitude = oldLocationObject.latitude;
					}
					if (oldLocationObject.id != null) {
						requestObject.id = oldLocationObject.id;
					}
					if (oldLocationObject.currencyCode != null) {
						requestObject.currencyCode = oldLocationObject.currencyCode;
					}
					if (oldLocationObject.currencyCode != null) {
						requestObject.currencyCode = oldLocationObject.currencyCode;
					}
				}
				
			}
			webServiceApis.saveNewAddress(requestObject, true, new RetrofitResponseListener() {
				@Override
				public void onSuccess(Object response) {
					stateDialog.dismiss();
					addNewLocationAddressDetailsDialog.dismiss();
					// The response is cast to Integer as the saved address id, and the returned
					// object carries it so the caller can refer to the stored record.
					Integer idFromServer = (Integer) response;
					requestObject.id = idFromServer;
					Intent intent = new Intent();
					intent.putExtra("Extra_Object", requestObject);
					// The caller receives the full object under "Extra_Object" with RESULT_OK, the
					// same key that handleSelectedLocation uses.
					setResult(RESULT_OK, intent);
					finish();
				}
				
				@Override
				public void onFailure(String errorMsg) {
					// On failure the form stays open, so the user can correct the fields and save
					// again.
					showStateDialog(State_Failure, errorMsg);
				}
			});
		} else {
			showNoInternetConnection();
		}
	}
	
	/**
	 * Manipulates the map once available.
	 * This callback is triggered when the map is ready to be used.
	 */
	@Override
	public void onMapReady(GoogleMap googleMap) {
		// Keeps the map and either asks for fine location or, when it is already granted, centres
		// on the device and turns on the my-location layer. When permission is still missing, the
		// request is sent and execution carries on to set up the geocoder and listeners without
		// waiting for the answer.
		mMap = googleMap;
		mMap.getUiSettings().setCompassEnabled(false);
		if (!MyPermissionsManager.getInstance().isThisPermissionGranted(this, null, Manifest.permission.ACCESS_FINE_LOCATION)) {
			askForLocationPermission();
		} else {
			setPinAndCameraLocation();
			
			// Re-checks with the platform API just before setMyLocationEnabled, which needs fine
			// or coarse location granted; if neither is granted the method returns before the
			// geocoder and listeners below are set.
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
					&& ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			mMap.setMyLocationEnabled(true);
		}
		// The geocoder uses the device locale, so the place names it returns follow the user's
		// language.
		geocoder = new Geocoder(this, Locale.getDefault());
		mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				// A tap keeps the current zoom and only recentres, so the fixed pin in the middle
				// now sits on the tapped point, and that centre is what confirmation reads.
				moveCamera(latLng, false);
				animatePin();
			}
		});
		mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
			@Override
			public boolean onMyLocationButtonClick() {
				animatePin();
				// Returning false lets the map run its default move to the device location after
				// the pin animation starts.
				return false;
			}
		});
	}
	
	private void animatePin() {
		// Pulses the pin and its border with the same duration so the pair stays in step.
		AnimationsUtils.pulceAnimation(pinImageView, AnimationsUtils.durationLong, true);
		AnimationsUtils.pulceAnimation(findViewById(R.id.img_map_pin_border), AnimationsUtils.durationLong, true);
		
	}
	
	/**
	 * Asks for fine location only. The callback gets this request's result; a grant centres the
	 * camera and enables the my-location layer, and a denial leaves the camera where it is.
	 */
	private void askForLocationPermission() {
		MyPermissionsManager.getInstance().checkAndAskForPermissionsIfNeed(this, new MyPermissionsManager.GrantPermissionCallback() {
			@Override
			public void onGrantPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
				if (MyPermissionsManager.isGranted(grantResults)) {
					setPinAndCameraLocation();
					if (ActivityCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
							|| ActivityCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
						// mMap is already set here because this request is sent only from
						// onMapReady, after the assignment.
						mMap.setMyLocationEnabled(true);
					}
				}
			}
		}, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
	}
	
	
	private void setPinAndCameraLocation() {
		// The manager is not kept in any field; its callback moves the camera to the received
		// coordinates at the current-location zoom. How often it reports depends on
		// MyLocationManager.
		MyLocationManager myLocationListener = new MyLocationManager(this, this, new MyLocationManager.OnLocationReceived() {
			@Override
			public void locationReceived(Double latitude, Double longitude) {
				LatLng currentLatLng = new LatLng(latitude, longitude);
				moveCamera(currentLatLng, true);
			}
		});
	}
	
	/**
	 * The device location uses a fixed zoom of 13, while a tapped point keeps whatever zoom the
	 * user has, so tapping never zooms in or out.
	 */
	private void moveCamera(LatLng latLng, boolean isCurrentLocation) {
		float zoom;
		if (isCurrentLocation) {
			zoom = 13f;
		} else {
			zoom = mMap.getCameraPosition().zoom;
		}
		CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng).zoom(zoom).build());
		mMap.animateCamera(cameraUpdate);
	}
	
	/**
	 * Handles location results that reach the activity directly. For the fine-location entry, a
	 * grant centres the camera and enables the my-location layer, and a denial still calls
	 * setPinAndCameraLocation, leaving the no-permission case to MyLocationManager. Entries for
	 * other permissions are skipped.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		for (int i = 0; i < permissions.length; i++) {
			switch (permissions[i]) {
				case Manifest.permission.ACCESS_FINE_LOCATION:
					// grantResults is indexed by the same position i as permissions.
					if (grantResults.length > 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
						setPinAndCameraLocation();
						
						if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
								&& ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
							// Returns from the whole method, so no later entries in permissions
							// are looked at.
							return;
						}
						mMap.setMyLocationEnabled(true);
					} else {
						setPinAndCameraLocation();
					}
					break;
			}
		}
	}
	
	/**
	 * Shows saved addresses in a non-cancelable sheet. It is closed by "mark location on map" or
	 * by deleting its last item, and picking a row finishes the activity.
	 */
	public void openSuggestedLocationsDialog(List<SuggestedLocationObject> localSuggestedLocationsList) {
		suggestedLocationsDialog = new BottomSheetDialog(this);
		suggestedLocationsDialog.setContentView(R.layout.dialog_bottomsheet_sugested_locations);
		//noinspection ConstantConditions
		suggestedLocationsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		//noinspection ConstantConditions
		suggestedLocationsDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		suggestedLocationsDialog.setCancelable(false);
		
		markLocationOnMapRelative = (RelativeLayout) suggestedLocationsDialog.findViewById(R.id.rl_mark_location_on_map);
		//noinspection ConstantConditions
		markLocationOnMapRelative.setOnClickListener(this);
		suggestedLocationsRecycleView = (AnimatedRecyclerView) suggestedLocationsDialog.findViewById(R.id.rv_suggested_locations);
		setTintPrimaryColor(suggestedLocationsDialog.findViewById(R.id.img_select));
		setTintPrimaryColor(suggestedLocationsDialog.findViewById(R.id.tv_mark_location_on_map));
		
		suggestedLocationsDialog.show();
		// onItemClick below reads rows back from this adapter by position, so the adapter must
		// stay assigned while the sheet is open.
		suggestedLocationsAdapter = new SuggestedLocationsAdapter(this);
		suggestedLocationsRecycleView.setLayoutManager(new LinearLayoutManager(this));
		suggestedLocationsRecycleView.setAdapter(suggestedLocationsAdapter);
		suggestedLocationsAdapter.updateList(localSuggestedLocationsList);
		// Overscroll bounce is attached only after the adapter and layout manager are set.
		OverScrollDecoratorHelper.setUpOverScroll(suggestedLocationsRecycleView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
	}
	
	/**
	 * Builds the address form in a fresh bottom sheet each time and binds its views to the fields
	 * that saveNewAddress and mandatoryFieldsFiled read later. It pre-fills from the geocoder
	 * result for a new address or from oldLocationObject when editing, loads the country-code
	 * list, then shows the sheet with the save or edit buttons that suit the mode.
	 */
	public void openAddNewLocationsAddressDialog() {
		// Cleared first so selectType treats the next tap as the first choice; the edit path below
		// relies on this when it replays the saved type through performClick.
		addressType = "";
		addNewLocationAddressDetailsDialog = new BottomSheetDialog(this);
		addNewLocationAddressDetailsDialog.setContentView(R.layout.dialog_bottomsheet_add_new_location_address);
		//noinspection ConstantConditions
		addNewLocationAddressDetailsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		//noinspection ConstantConditions
		addNewLocationAddressDetailsDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Keeps the keyboard closed when the sheet opens.
		addNewLocationAddressDetailsDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		newAdrressHolderScrollView = (ScrollView) addNewLocationAddressDetailsDialog.findViewById(R.id.sv_add_new_address);
		OverScrollDecoratorHelper.setUpOverScroll(newAdrressHolderScrollView);
		streetAddressEtcTitleTextView = (TextView) addNewLocationAddressDetailsDialog.findViewById(R.id.tv_street_address_details_etc);
		cityDetailsEtcTitleTextView = (TextView) addNewLocationAddressDetailsDialog.findViewById(R.id.tv_city_details_etc);
		countryTextView = (TextView) addNewLocationAddressDetailsDialog.findViewById(R.id.tv_country);
		countryLinear = (LinearLayout) addNewLocationAddressDetailsDialog.findViewById(R.id.ll_country);
		cityEditText = (EditText) addNewLocationAddressDetailsDialog.findViewById(R.id.edt_city);
		governateEditText = (EditText) addNewLocationAddressDetailsDialog.findViewById(R.id.edt_governate);
		postalCodeEditText = (EditText) addNewLocationAddressDetailsDialog.findViewById(R.id.edt_postal_code);
		streetNameEditText = (EditText) addNewLocationAddressDetailsDialog.findViewById(R.id.edt_street_name);
		emailEditText = (EditText) addNewLocationAddressDetailsDialog.findViewById(R.id.edt_email);
		buildingNumberEditText = (EditText) addNewLocationAddressDetailsDialog.findViewById(R.id.edt_building_number);
		apartmentNumberEditText = (EditText) addNewLocationAddressDetailsDialog.findViewById(R.id.edt_apartment_number);
		additionalInstructionsEditText = (EditText) addNewLocationAddressDetailsDialog.findViewById(R.id.edt_additional_instructions);
		addressNameEditText = (EditText) addNewLocationAddressDetailsDialog.findViewById(R.id.edt_address_name);
		phoneNumberEditText = (EditText) addNewLocationAddressDetailsDialog.findViewById(R.id.edt_phone_number);
		firstNameEditText = (EditText) addNewLocationAddressDetailsDialog.findViewById(R.id.edt_first_name);
		lastNameEditText = (EditText) addNewLocationAddressDetailsDialog.findViewById(R.id.edt_last_name);
		saveAddressCardView = (CardView) addNewLocationAddressDetailsDialog.findViewById(R.id.cv_save_address);
		updateAddressLocationCardView = (CardView) addNewLocationAddressDetailsDialog.findViewById(R.id.cv_save_address_is_edit);
		deleteAddressLocationRelativeLayout = (RelativeLayout) addNewLocationAddressDetailsDialog.findViewById(R.id.rl_address_delete);
		homeRelative = (RelativeLayout) addNewLocationAddressDetailsDialog.findViewById(R.id.rl_home);
		officeRelative = (RelativeLayout) addNewLocationAddressDetailsDialog.findViewById(R.id.rl_office);
		customLocationRelative = (RelativeLayout) addNewLocationAddressDetailsDialog.findViewById(R.id.rl_custom_location);
		addressNameHolderLinear = (LinearLayout) addNewLocationAddressDetailsDialog.findViewById(R.id.ll_address_name_holder);
		countryCodeTextView = (TextView) addNewLocationAddressDetailsDialog.findViewById(R.id.tv_country_code);
		openCountryCodeLinear = (LinearLayout) addNewLocationAddressDetailsDialog.findViewById(R.id.ll_open_country_code_dialog);
		openPhoneNumberLinear = (LinearLayout) addNewLocationAddressDetailsDialog.findViewById(R.id.ll_phone_number_holder);
		editLinearLayout = (LinearLayout) addNewLocationAddressDetailsDialog.findViewById(R.id.ll_is_edit);
		
		setTintPrimaryColor(saveAddressCardView);
		setTintPrimaryColor(updateAddressLocationCardView);
		
		setTintPrimaryColor(addNewLocationAddressDetailsDialog.findViewById(R.id.tv_address_type_title));
		
		// Hints come from translation keys, with "writeHere" for most fields and separate keys for
		// phone number and code.
		countryTextView.setHint(getTranslationByKey("writeHere"));
		setDynamicSentencesGlobal(cityEditText, "writeHere");
		setDynamicSentencesGlobal(phoneNumberEditText, "phoneNumber");
		countryCodeTextView.setHint(getTranslationByKey("code"));
		setDynamicSentencesGlobal(governateEditText, "writeHere");
		setDynamicSentencesGlobal(postalCodeEditText, "writeHere");
		setDynamicSentencesGlobal(streetNameEditText, "writeHere");
		setDynamicSentencesGlobal(firstNameEditText, "writeHere");
		setDynamicSentencesGlobal(lastNameEditText, "writeHere");
		setDynamicSentencesGlobal(emailEditText, "writeHere");
		setDynamicSentencesGlobal(buildingNumberEditText, "writeHere");
		setDynamicSentencesGlobal(apartmentNumberEditText, "writeHere");
		setDynamicSentencesGlobal(additionalInstructionsEditText, "writeHere");
		setDynamicSentencesGlobal(addressNameEditText, "writeHere");
		
		saveAddressCardView.setOnClickListener(this);
		updateAddressLocationCardView.setOnClickListener(this);
		deleteAddressLocationRelativeLayout.setOnClickListener(this);
		homeRelative.setOnClickListener(this);
		officeRelative.setOnClickListener(this);
		customLocationRelative.setOnClickListener(this);
		countryCodeTextView.setOnClickListener(this);
		openCountryCodeLinear.setOnClickListener(this);
		openPhoneNumberLinear.setOnClickListener(this);
		countryLinear.setOnClickListener(this);
		countryTextView.setOnClickListener(this);
		
		// For a new address, fields the geocoder leaves out are set to empty, and each of the two
		// summary titles is hidden when it would be empty.
		if (!isEditing) {
			if (googleAddressObject != null) {
				String countryNameString = "";
				if (!Utils.isNullOrEmpty(googleAddressObject.getCountryName())) {
					countryTextView.setText(googleAddressObject.getCountryName());
					// The tag holds the local country id found from the geocoder's country code;
					// saveNewAddress sends it as countryId.
					countryTextView.setTag(String.valueOf(DBController2.getInstance().getCountryIdByCountryCode(googleAddressObject.getCountryCode())));
					countryNameString = googleAddressObject.getCountryName();
				} else {
					countryTextView.setText("");
				}
				if (!Utils.isNullOrEmpty(googleAddressObject.getLocality())) {
					cityEditText.setText(googleAddressObject.getLocality());
					if (!Utils.isNullOrEmpty(countryNameString)) {
						// The city title joins country and locality with a comma, so country A and
						// locality B give "A,B"; when only one of them exists, that one is used
						// alone.
						countryNameString = countryNameString + "," + googleAddressObject.getLocality();
					} else {
						countryNameString = googleAddressObject.getLocality();
					}
				} else {
					cityEditText.setText("");
				}
				String streetNameString = "";
				// The sub-locality fills the governorate field and starts the street title, which
				// the thoroughfare extends the same way, so sub-locality S and street T give
				// "S,T".
				if (!Utils.isNullOrEmpty(googleAddressObject.getSubLocality())) {
					governateEditText.setText(googleAddressObject.getSubLocality());
					streetNameString = googleAddressObject.getSubLocality();
				} else {
					governateEditText.setText("");
				}
				if (!Utils.isNullOrEmpty(googleAddressObject.getPostalCode())) {
					postalCodeEditText.setText(googleAddressObject.getPostalCode());
				} else {
					postalCodeEditText.setText("");
				}
				if (!Utils.isNullOrEmpty(googleAddressObject.getThoroughfare())) {
					streetNameEditText.setText(googleAddressObject.getThoroughfare());
					if (!Utils.isNullOrEmpty(streetNameString)) {
						streetNameString = streetNameString + "," + googleAddressObject.getThoroughfare();
					} else {
						streetNameString = googleAddressObject.getThoroughfare();
					}
				} else {
					streetNameEditText.setText("");
				}
				
				if (!Utils.isNullOrEmpty(streetNameString)) {
					streetAddressEtcTitleTextView.setText(streetNameString);
				} else {
					streetAddressEtcTitleTextView.setVisibility(View.GONE);
				}
				if (!Utils.isNullOrEmpty(countryNameString)) {
					cityDetailsEtcTitleTextView.setText(countryNameString);
				} else {
					cityDetailsEtcTitleTextView.setVisibility(View.GONE);
				}
			}
			// Name and email start from the stored user profile; the views were just created, so
			// nothing the user typed is overwritten.
			handleEmailAndUserName();
		} else {
			if (oldLocationObject != null) {
				// In edit mode the street title is state then street. A missing state gives a
				// leading comma, so a null state and street "T" give ",T"; a missing street leaves
				// only the state.
				String streetNameString = "";
				if (oldLocationObject.stateProvince != null) {
					streetNameString = oldLocationObject.stateProvince;
				}
				if (oldLocationObject.streetAddress != null) {
					streetNameString = streetNameString + "," + oldLocationObject.streetAddress;
				}
				if (streetNameString != null) {
					streetAddressEtcTitleTextView.setText(streetNameString);
				}
				// The city title shows "country,city" or whichever of the two exists; with
				// neither, it keeps the layout's text.
				if (oldLocationObject.countryName != null && oldLocationObject.city != null) {
					cityDetailsEtcTitleTextView.setText(oldLocationObject.countryName + "," + oldLocationObject.city);
				} else if (oldLocationObject.countryName != null || oldLocationObject.city != null) {
					cityDetailsEtcTitleTextView.setText(oldLocationObject.countryName != null ? oldLocationObject.countryName : oldLocationObject.city);
				}
				if (oldLocationObject.countryName != null) {
					countryTextView.setText(oldLocationObject.countryName);
					// The saved country id goes into the tag so an unchanged country is sent back
					// with its id.
					countryTextView.setTag(oldLocationObject.countryId);
				}
				if (oldLocationObject.city != null) {
					cityEditText.setText(oldLocationObject.city);
				}
				if (oldLocationObject.streetAddress != null) {
					streetNameEditText.setText(oldLocationObject.streetAddress);
				}
				if (oldLocationObject.stateProvince != null) {
					governateEditText.setText(oldLocationObject.stateProvince);
				}
				if (oldLocationObject.zipPostalCode != null) {
					postalCodeEditText.setText(oldLocationObject.zipPostalCode);
				}
				if (oldLocationObject.buildingNumber != null) {
					buildingNumberEditText.setText(oldLocationObject.buildingNumber);
				}
				if (oldLocationObject.apartmentNumber != null) {
					apartmentNumberEditText.setText(oldLocationObject.apartmentNumber);
				}
				if (!Utils.isNullOrEmpty(oldLocationObject.contactName)) {
					try {
						// Splits on single spaces: the first word becomes the first name and the
						// second the last name, so "A B C" gives "A" and "B" and drops "C". A
						// one-word name has no index 1, so the catch puts the whole name in the
						// first-name field.
						String[] nameType = oldLocationObject.contactName.split(" ");
						String firstName = nameType[0];
						String lastName = nameType[1];
						firstNameEditText.setText(firstName);
						lastNameEditText.setText(lastName);
					} catch (ArrayIndexOutOfBoundsException e) {
						if (!Utils.isNullOrEmpty(oldLocationObject.contactName)) {
							firstNameEditText.setText(oldLocationObject.contactName);
						}
					}
				}
				if (oldLocationObject.phoneNumber != null) {
					try {
						// Reverses the "code-number" format that saveNewAddress writes, so "C-N"
						// gives code C and number N, and "C-N1-N2" keeps only N1. Without a
						// hyphen, the catch puts the whole value in the number field and leaves
						// the code field as it is.
						String[] phoneNumberType = oldLocationObject.phoneNumber.split("-");
						String countryCode = phoneNumberType[0];
						String phoneNumber = phoneNumberType[1];
						phoneNumberEditText.setText(phoneNumber);
						countryCodeTextView.setText(countryCode);
					} catch (ArrayIndexOutOfBoundsException e) {
						if (oldLocationObject.phoneNumber != null) {
							phoneNumberEditText.setText(oldLocationObject.phoneNumber);
						}
					}
				}
				if (oldLocationObject.email != null) {
					emailEditText.setText(oldLocationObject.email);
				}
				if (oldLocationObject.additionalInstructions != null) {
					additionalInstructionsEditText.setText(oldLocationObject.additionalInstructions);
				}
				if (oldLocationObject.addressName != null) {
					// Replays the saved type through the same click handlers a user would tap, so
					// the highlight and the name field's visibility match; any name other than
					// "home" or "office" counts as custom and is copied into the name field.
					if (oldLocationObject.addressName.equals("home")) {
						homeRelative.performClick();
					} else if (oldLocationObject.addressName.equals("office")) {
						officeRelative.performClick();
					} else {
						customLocationRelative.performClick();
						addressNameEditText.setText(oldLocationObject.addressName);
					}
				}
			}
		}
		// Runs in both modes; it rebuilds arrCountries from the database and marks the profile's
		// code.
		handlePhoneNumber();
		addNewLocationAddressDetailsDialog.show();
		countryCodeTextView.setHint(getTranslationByKey("code"));
		if (isEditing) {
			saveAddressCardView.setVisibility(View.GONE);
			editLinearLayout.setVisibility(View.VISIBLE);
		} else {
			saveAddressCardView.setVisibility(View.VISIBLE);
			editLinearLayout.setVisibility(View.GONE);
			// For a new address the custom-name field slides out of view; while it is GONE,
			// saveNewAddress uses addressType as the name and validation skips the name field.
			AnimationsUtils.slideOutLeftAnimation(addressNameHolderLinear);
		}
		// In edit mode the form is the reason the screen exists, so closing it ends the activity;
		// for a new address, closing it returns to the map.
		addNewLocationAddressDetailsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (isEditing) {
					finish();
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cv_confirm_pin_location: {
				// Ignores repeat taps while the form is already open.
				if (addNewLocationAddressDetailsDialog != null && addNewLocationAddressDetailsDialog.isShowing()) {
					return;
				}
				// The pin is drawn at the map's centre, so the centre of the visible bounds is the
				// chosen point.
				selectedLatLng = mMap.getProjection().getVisibleRegion().latLngBounds.getCenter();
				
				// Reset before the lookup so that a thrown exception leaves an empty list rather
				// than the previous result.
				googleAddressesList = new ArrayList<>();
				try {
					// Asks for at most one address. An empty result leaves googleAddressObject
					// holding whatever an earlier confirmation found, and an IOException still
					// opens the dialog so the fields can be filled by hand.
					googleAddressesList = geocoder.getFromLocation(selectedLatLng.latitude, selectedLatLng.longitude, 1);
					if (googleAddressesList.size() > 0) {
						googleAddressObject = googleAddressesList.get(0);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				openAddNewLocationsAddressDialog();
				break;
			}
			case R.id.img_close: {
				onBackPressed();
				break;
			}
			case R.id.rl_mark_location_on_map: {
				// Closing the sheet leaves the user on the map to place the pin.
				suggestedLocationsDialog.dismiss();
				break;
			}
			case R.id.cv_save_address:
			case R.id.cv_save_address_is_edit: {
				// The new-address and edit save buttons share the same validation and save path,
				// and saveNewAddress picks its branch from isEditing.
				if (mandatoryFieldsFiled()) {
					saveNewAddress();
				}
				break;
			}
			case R.id.rl_home: {
				selectType("home", homeRelative);
				// Hides the custom-name field only if it is showing, so switching from home to
				// office does not animate it again.
				if (addressNameHolderLinear.getVisibility() == View.VISIBLE) {
					AnimationsUtils.slideOutLeftAnimation(addressNameHolderLinear);
				}
				break;
			}
			case R.id.rl_office: {
				selectType("office", officeRelative);
				if (addressNameHolderLinear.getVisibility() == View.VISIBLE) {
					AnimationsUtils.slideOutLeftAnimation(addressNameHolderLinear);
				}
				break;
			}
			case R.id.rl_custom_location: {
				// The custom type reveals the name field, whose text then replaces the type word
				// as the address name.
				selectType("custome", customLocationRelative);
				AnimationsUtils.slideInFromLeftAnimation(addressNameHolderLinear);
				break;
			}
			case R.id.rl_address_delete: {
				// -1 is passed because in edit mode the id comes from oldLocationObject and not
				// from a list position.
				requestDeleteItem(-1);
				break;
			}
			case R.id.tv_country_code:
			case R.id.ll_open_country_code_dialog:
			case R.id.cv_open_country_code_dialog: {
				
				// Clears any earlier validation error before the picker opens.
				countryCodeTextView.setError(null);
				// The picker gets the same arrCountries list, so it sees the selected flags set by
				// handlePhoneNumber.
				DialogDDL dialogDDL = new DialogDDL(MapsActivity.this, countryCodeTextView, arrCountries);
				dialogDDL.show();
				break;
			}
			case R.id.ll_country:
			case R.id.tv_country: {
				openCountries();
				break;
			}
		}
	}
	
	/**
	 * Uses the same arrCountries as the phone-code picker but targets countryTextView instead.
	 */
	private void openCountries() {
		countryCodeTextView.setError(null);
		DialogDDL dialogDDL = new DialogDDL(MapsActivity.this, countryTextView, arrCountries, false);
		dialogDDL.show();
	}
	
	/**
	 * Keeps one type selected at a time. The first tap only highlights the tapped box; each later
	 * tap fades the old box back to grey, highlights the new one and stores the new type. Tapping
	 * the current type again fades it out and back in, and it ends up highlighted.
	 */
	private void selectType(String addressType, RelativeLayout relativeLayout) {
		if (Utils.isNullOrEmpty(this.addressType)) {
			this.addressType = addressType;
			AnimationsUtils.changeColorWithAnimation(relativeLayout, ContextCompat.getColor(this, R.color.gray_light2), THEME_COLOR, false);
		} else {
			if (this.addressType.equals("home")) {
				AnimationsUtils.changeColorWithAnimation(homeRelative, THEME_COLOR, ContextCompat.getColor(this, R.color.gray_light2), false);
			} else if (this.addressType.equals("office")) {
				AnimationsUtils.changeColorWithAnimation(officeRelative, THEME_COLOR, ContextCompat.getColor(this, R.color.gray_light2), false);
			} else if (this.addressType.equals("custome")) {
				AnimationsUtils.changeColorWithAnimation(customLocationRelative, THEME_COLOR, ContextCompat.getColor(this, R.color.gray_light2), false);
			}
			AnimationsUtils.changeColorWithAnimation(relativeLayout, ContextCompat.getColor(this, R.color.gray_light2), THEME_COLOR, false);
			this.addressType = addressType;
		}
		
	}
	
	/**
	 * Checks every required field without stopping at the first failure, so all errors show at
	 * once, and returns true only if none failed. Email is optional but must be well formed when
	 * given.
	 */
	private boolean mandatoryFieldsFiled() {
		
		boolean statusValid = true;
		if (Utils.isNullOrEmpty(getTextFromTextView(countryTextView))) {
			countryTextView.setError(DBController2.getInstance().getTranslation("thisFieldCantBeEmpty"));
			statusValid = false;
		}
		if (Utils.isNullOrEmpty(getTextFromTextView(cityEditText))) {
			cityEditText.setError(DBController2.getInstance().getTranslation("thisFieldCantBeEmpty"));
			statusValid = false;
		}
		
		if (Utils.isNullOrEmpty(getTextFromEditText(governateEditText))) {
			governateEditText.setError(DBController2.getInstance().getTranslation("thisFieldCantBeEmpty"));
			statusValid = false;
		}
		
		if (Utils.isNullOrEmpty(getTextFromEditText(streetNameEditText))) {
			streetNameEditText.setError(DBController2.getInstance().getTranslation("thisFieldCantBeEmpty"));
			statusValid = false;
		}
		if (Utils.isNullOrEmpty(getTextFromEditText(firstNameEditText))) {
			firstNameEditText.setError(DBController2.getInstance().getTranslation("thisFieldCantBeEmpty"));
			statusValid = false;
		}
		if (Utils.isNullOrEmpty(getTextFromEditText(lastNameEditText))) {
			lastNameEditText.setError(DBController2.getInstance().getTranslation("thisFieldCantBeEmpty"));
			statusValid = false;
		}
		
		String account = emailEditText.getText().toString().trim();
		String phone = phoneNumberEditText.getText().toString();
		if (phone.equals("")) {
			phoneNumberEditText.setError(DBController2.getInstance().getTranslation("thisFieldCantBeEmpty"));
			statusValid = false;
		} else if (!(phone.matches("([0-9][0-9\\- \\.]+[0-9])"))) {
			phoneNumberEditText.setError(DBController2.getInstance().getTranslation("invalidPhoneNumber"));
			statusValid = false;
		}
		if (!account.equals("") && !account.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+")) {
			emailEditText.setError(DBController2.getInstance().getTranslation("invalidEmailAddress"));
			statusValid = false;
		}
		if (Utils.isNullOrEmpty(getTextFromTextView(buildingNumberEditText))) {
			buildingNumberEditText.setError(DBController2.getInstance().getTranslation("thisFieldCantBeEmpty"));
			statusValid = false;
		}
		if (Utils.isNullOrEmpty(getTextFromTextView(countryCodeTextView))) {
			countryCodeTextView.setError(DBController2.getInstance().getTranslation("thisFieldCantBeEmpty"));
			statusValid = false;
		}
		
		// The custom name is required only while its field is visible.
		if (addressNameHolderLinear.getVisibility() == View.VISIBLE) {
			if (Utils.isNullOrEmpty(getTextFromEditText(addressNameEditText))) {
				addressNameEditText.setError(DBController2.getInstance().getTranslation("thisFieldCantBeEmpty"));
				statusValid = false;
			}
		}
		// With no type chosen, all three type boxes animate from grey to red to point at the
		// missing choice.
		if (Utils.isNullOrEmpty(addressType)) {
			statusValid = false;
			AnimationsUtils.changeColorWithAnimation(homeRelative, ContextCompat.getColor(this, R.color.gray_light2), ContextCompat.getColor(this, R.color.red_dark), true);
			AnimationsUtils.changeColorWithAnimation(officeRelative, ContextCompat.getColor(this, R.color.gray_light2), ContextCompat.getColor(this, R.color.red_dark), true);
			AnimationsUtils.changeColorWithAnimation(customLocationRelative, ContextCompat.getColor(this, R.color.gray_light2), ContextCompat.getColor(this, R.color.red_dark), true);
		}
		
		return statusValid;
	}
	
	/************************************************************************************/
	
	@Override
	public void onItemClick(View view, int position) {
		// Rows of the suggestions list report the id of the child view that was tapped: the delete
		// area removes the address and the row body picks it.
		switch (view.getId()) {
			case R.id.ll_delete_holder: {
				requestDeleteItem(position);
				break;
			}
			case R.id.rl_main_view_holder: {
				handleSelectedLocation(suggestedLocationsAdapter.getItemAtPosition(position));
				break;
			}
		}
		
	}
	
	/**
	 * Copies the chosen saved address into a RequestObject and returns it to the caller at once,
	 * without a server call; the contact name is copied only when non-empty and otherwise stays
	 * null.
	 */
	private void handleSelectedLocation(SuggestedLocationObject object) {
		RequestObject requestObject = new RequestObject();
		requestObject.id = object.id;
		// The country id is stored as text in RequestObject.
		requestObject.countryId = String.valueOf(object.countryId);
		requestObject.country = object.countryName;
		if (!Utils.isNullOrEmpty(object.contactName)) {
			requestObject.contactName = object.contactName;

		}
		requestObject.city = object.city;
		requestObject.streetAddress = object.streetAddress;
		requestObject.stateProvince = object.stateProvince;
		requestObject.zipPostalCode = object.zipPostalCode;
		requestObject.phoneNumber = object.phoneNumber;
		requestObject.buildingNumber = object.buildingNumber;
		requestObject.apartmentNumber = object.apartmentNumber;
		requestObject.additionalInstructions = object.additionalInstructions;
		requestObject.addressName = object.addressName;
		requestObject.email = object.email;
		requestObject.longitude = object.longitude;
		requestObject.latitude = object.latitude;

		Intent intent = new Intent();
		intent.putExtra("Extra_Object", requestObject);
		setResult(RESULT_OK, intent);
		finish();
		
	}
	
	/**
	 * Deletes a saved address on the server, taking the id from oldLocationObject in edit mode and
	 * from the list row at itemPosition otherwise. On success, edit mode finishes the screen,
	 * while the list removes the row and closes its sheet once it is empty. On failure the
	 * adapter, if there is one, is told to restore the row.
	 */
	private void requestDeleteItem(int itemPosition) {
		if (Utils.isInternetConnected(this)) {
			hideNoInternetConnection();
			showStateDialog(State_Loading);
			RequestObject requestObject = new RequestObject();
			if (isFromAddressesPage) {
				if (isEditing) {
					requestObject.id = oldLocationObject.id;
				} else {
					requestObject.id = suggestedLocationsAdapter.getItemIdAtPosition(itemPosition);
				}
			} else {
				requestObject.id = suggestedLocationsAdapter.getItemIdAtPosition(itemPosition);
			}
			webServiceApis.deleteSuggestedLocation(requestObject, new RetrofitResponseListener() {
				@Override
				public void onSuccess(Object response) {
					stateDialog.dismiss();
					if (isFromAddressesPage) {
						if (isEditing) {
							Intent intent = new Intent();
							// An edit-mode delete returns RESULT_OK with an empty intent, so the
							// caller sees success without an "Extra_Object".
							setResult(RESULT_OK, intent);
							finish();
						} else {
							suggestedLocationsAdapter.deleteItemAtPosition(itemPosition);
							// Once the last saved address is deleted the sheet closes, leaving the
							// map for placing a new pin.
							if (suggestedLocationsAdapter.getItemCount() < 1) {
								suggestedLocationsDialog.dismiss();
							}
						}
					} else {
						suggestedLocationsAdapter.deleteItemAtPosition(itemPosition);
						if (suggestedLocationsAdapter.getItemCount() < 1) {
							suggestedLocationsDialog.dismiss();
						}
					}
				}
				
				@Override
				public void onFailure(String errorMsg) {
					// no suggestions list exists when deleting from the edit dialog
					if (suggestedLocationsAdapter != null) {
						suggestedLocationsAdapter.returnDeletedItem(itemPosition);
					}
					showStateDialog(State_Failure, errorMsg);
				}
			});
		} else {
			showNoInternetConnection();
		}
		
	}
	
	/**
	 * Pre-fills email and names from the stored profile; a null or empty value clears its field.
	 */
	private void handleEmailAndUserName() {
		String email = SharedData.getInstance(this).getUserProfile().getEmail();
		String firstName = SharedData.getInstance(this).getUserProfile().getFirstName();
		String lastName = SharedData.getInstance(this).getUserProfile().getLastName();
		if (!Utils.isNullOrEmpty(email)) {
			emailEditText.setText(email);
		} else {
			emailEditText.setText("");
		}
		if (!Utils.isNullOrEmpty(firstName)) {
			firstNameEditText.setText(firstName);
		} else {
			firstNameEditText.setText("");
		}
		if (!Utils.isNullOrEmpty(lastName)) {
			lastNameEditText.setText(lastName);
		} else {
			lastNameEditText.setText("");
		}
	}
	
	/**
	 * Rebuilds the code list with the profile's phone key marked. If the code field already shows
	 * text, it also marks every item whose country key equals that profile code.
	 */
	private void handlePhoneNumber() {
		String countryCode = SharedData.getInstance(this).getUserProfile().getCountryCode();
		String countryKey = "*";
		handleCountryCodesList(countryKey, null, countryCode);
		if (!getTextFromTextView(countryCodeTextView).equals("")) {
			if (arrCountries != null) {
				for (int i = 0; i < arrCountries.size(); i++) {
					if (countryCode.equals(arrCountries.get(i).getCountryKey())) {
						arrCountries.get(i).setSelected(true);
					}
				}
			}
		}
	}
	
	/**
	 * Builds picker items with the country key as the shown name and the phone key as backupName.
	 * The item whose phone key equals phoneKey is marked selected. Items replace the contents of
	 * arrCountries.
	 */
	private void handleCountryCodesList(String countryKey, String countryName, String phoneKey) {
		String phoneNumber = "";
		// phoneNumber starts as the key to match. After a match it becomes that item's country
		// key, so later items compare against it instead: key P selects the item with phone key P
		// and country key K, and after that only a phone key equal to K would match.
		if (!phoneKey.equals("")) {
			phoneNumber = phoneKey;
		}
		List<CountryCode> countryCodes = DBController2.getInstance().getAllCountryCodes();
		// With no stored codes, arrCountries keeps its previous contents.
		if (!countryCodes.isEmpty()) {
			List<ClassDDL> tempLst = new ArrayList<ClassDDL>();
			int length = countryCodes.size();
			for (int i = 0; i < length; i++) {
				CountryCode country = countryCodes.get(i);
				ClassDDL ddlItem = new ClassDDL();
				ddlItem.setId(country.getId());
				ddlItem.setItemName(country.getCountryKey());
				ddlItem.setCountryKey(country.getCountryKey());
				ddlItem.setPhoneKey(country.getPhoneKey());
				ddlItem.setBackupName(country.getPhoneKey());
				String backupName = ddlItem.getBackupName();
				
				if (phoneNumber.trim().equals(backupName)) {
					ddlItem.setSelected(true);
					phoneNumber = ddlItem.getItemName();
				} else
					ddlItem.setSelected(false);
				
				tempLst.add(ddlItem);
			}
			// Cleared and refilled in place rather than reassigned, so pickers built from the same
			// list object see the new items.
			arrCountries.clear();
			arrCountries.addAll(tempLst);
		}
	}
	
	/**
	 * Edit mode closes the form at once and finishes without setting a result; otherwise the
	 * screen finishes with RESULT_CANCELED.
	 */
	@Override
	public void onBackPressed() {
		if (isEditing) {
			addNewLocationAddressDetailsDialog.dismissImmediately();
			finish();
		} else {
			setResult(RESULT_CANCELED, new Intent());
			finish();
		}
	}
	
	@Override
	protected void onRetryClicked() {
		if (Utils.isInternetConnected(this)) {
			if (!suggestedLocationsRequested) {
				getSuggestedLocations();
			}
		} else {
			showNoInternetConnectionWithoutRetry();
		}
	}
}
