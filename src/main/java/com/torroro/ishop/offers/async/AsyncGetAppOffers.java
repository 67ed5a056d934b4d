/*
 * Fetches one page of offers in the background and merges it into the static list, page counters
 * and views of one of three screens, chosen by the screen string: OFFERS, HOMESTROREDETAILS or
 * HOMEOFFERS. onPostExecute parses the response and records the pages count. It then replaces the
 * list on pull to refresh, appends the page's offers on success and advances the page number.
 * Finally it clears the screen's loading flag, shows or hides its empty text and notifies its
 * adapter. All of this state lives in static fields of the screen classes, so the chosen screen's
 * list, adapter and views must exist before the task finishes.
 */
package com.torroro.ishop.offers.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;

import pelveto.api.classes.API_Methods;
import pelveto.system.SharedData;

import com.torroro.ishop.home.stores.activity.ActivityStoreOfferList;
import com.torroro.ishop.home.stores.fragment.FragmentStoresOffers;
import com.torroro.ishop.offers.classes.ClassOffers;
import com.torroro.ishop.offers.fragment.FragmentOffers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncGetAppOffers extends AsyncTask< String, Void, JSONObject >
{
	/**
	 * screen selects whose static state is updated; parametrs and api are passed unchanged to
	 * getStoresDetailsOffers.
	 */
	private String		parametrs, screen, api;
	private Activity	activity;
	/**
	 * When true, the screen's offer list is replaced by a new one before this page is added,
	 * instead of the page being appended.
	 */
	private boolean		isPulltorefresh;

	public AsyncGetAppOffers( Activity activity, String parametrs, String screen, boolean isPulltorefresh, String api )
	{
		this.activity = activity;
		this.parametrs = parametrs;
		this.screen = screen;
		this.api = api;
		this.isPulltorefresh = isPulltorefresh;
	}

	@Override
	protected void onPreExecute( )
	{
		super.onPreExecute( );
	}

	@Override
	protected JSONObject doInBackground( String... s )
	{
		JSONObject jsonResponse = null;
		try
		{
			// getInstance receives a new task built from the same fields. A failed request is
			// swallowed, and the method returns null.
			API_Methods api_M = API_Methods.getInstance( activity, new AsyncGetAppOffers( activity, parametrs, screen, isPulltorefresh, api ) );
			jsonResponse = api_M.getStoresDetailsOffers( activity, parametrs, api );
		}
		catch ( Exception e )
		{}
		return jsonResponse;
	}

	@Override
	protected void onPostExecute( JSONObject jsonResponse )
	{
		// FragmentOffers' progress bar is hidden whatever the screen, before any parsing, so it
		// goes away even for a null response.
		if ( FragmentOffers.pbOffers != null )
			FragmentOffers.pbOffers.setVisibility( View.GONE );
		super.onPostExecute( jsonResponse );
		try
		{
			// A null response throws here and goes straight to the catch, before any list or
			// counter is touched.
			String statusCode = jsonResponse.getString( "statusCode" );
			JSONObject data = jsonResponse.getJSONObject( "data" );
			JSONArray arrayOffers = data.getJSONArray( "data" );
			int count = data.getInt( "count" );
			boolean isLastPage = data.getBoolean( "isLastPage" );
			// The footer flag reaches FragmentOffers' adapter for every screen. The other screens
			// see it only through each offer's setFooter below.
			if ( FragmentOffers.adapterOffers != null )
			{
				FragmentOffers.adapterOffers.setFooter( isLastPage );
			}
			// counter is count divided by SharedData.itemsCountInsidePage, rounded up by
			// Math.ceil, plus one. With a positive page size, a count of 0 gives 0, then counter
			// 1, which takes the no-data branch below.
			int counter = ( int ) Math.ceil( count / SharedData.itemsCountInsidePage );
			counter++;
			switch ( screen )
			{
				case "OFFERS":
					FragmentOffers.nearbyPagesCount = counter;
					break;

				case "HOMESTROREDETAILS":
					ActivityStoreOfferList.offersPagesCount = counter;
					// The title is taken from the list as it stands, before any refresh reset
					// below.
					ActivityStoreOfferList.tvHeaderTitle.setText( ActivityStoreOfferList.arrOffers != null
							&& ActivityStoreOfferList.arrOffers.size( ) > 0 ? ActivityStoreOfferList.arrOffers.get( 0 ).getCustomer_name( ) : "" );
					break;

				case "HOMEOFFERS":
					FragmentStoresOffers.nearbyPagesCount = counter;
					break;

				default:
					break;
			}
			// on pull to refresh start over with a new arrayList
			if ( isPulltorefresh )
			{
				// The response fields were all read above, so a malformed response throws before
				// this reset and keeps the old list. A well-formed response with a non-success
				// status still empties the list and adds nothing.
				switch ( screen )
				{
					case "OFFERS":
						FragmentOffers.arrOffers = new ArrayList< ClassOffers >( );
						break;
					case "HOMESTROREDETAILS":
						ActivityStoreOfferList.arrOffers = new ArrayList< ClassOffers >( );
						ActivityStoreOfferList.arrOffers.clear( );
						break;

					case "HOMEOFFERS":
						FragmentStoresOffers.arrOffers = new ArrayList< ClassOffers >( );
						break;

					default:
						break;
				}
			}
			switch ( screen )
			{
				case "OFFERS":
					if ( isPulltorefresh )
					{
						// Only OFFERS reattaches its adapter to the list view on refresh.
						FragmentOffers.lvItems.setAdapter( FragmentOffers.adapterOffers );
					}
					break;

				default:
					// Every screen except OFFERS, including unknown values, clears
					// ActivityStoreOfferList.arrOffers on refresh. The try ignores the
					// NullPointerException from a null list.
					if ( isPulltorefresh )
					{
						try
						{
							ActivityStoreOfferList.arrOffers.clear( );
						}
						catch ( Exception e )
						{}
					}
					break;
			}
			// counter above 1 requires the rounded quotient to be at least 1; otherwise the
			// no-data branch below runs. With counter above 1 and a non-success status, this block
			// changes nothing.
			if ( counter > 1 )
			{
				// success
				if ( statusCode.equals( "success" ) )
				{
					ArrayList< ClassOffers > pageOffers = new ArrayList< ClassOffers >( );
					for ( int i = 0; i < arrayOffers.length( ); i++ )
					{
						// A missing or mistyped field throws and abandons the whole page.
						// No offer from it is added, and the page number is not advanced.
						JSONObject jsonOffer = ( JSONObject ) arrayOffers.get( i );
						ClassOffers offer = new ClassOffers( );

						offer.setOffer_id( jsonOffer.getInt( "offer_id" ) );
						offer.setCustomer_id( jsonOffer.getInt( "customer_id" ) );
						offer.setCustomer_name( jsonOffer.getString( "customer_name" ).trim( ) );
						offer.setExpire_in( jsonOffer.getInt( "expire_in" ) );
						offer.setTitle( jsonOffer.getString( "title" ).trim( ) );
						offer.setLogo( jsonOffer.getString( "imageUrl" ).trim( ) );
						offer.setCustomerLogoUrl( jsonOffer.getString( "customerLogoUrl" ).trim( ) );
						offer.setFooter( isLastPage );
						pageOffers.add( offer );
					}
					for ( ClassOffers offer : pageOffers )
					{
						// add each object to the list individually
						switch ( screen )
						{

							case "OFFERS":
								FragmentOffers.arrOffers.add( offer );
								break;

							case "HOMESTROREDETAILS":
								ActivityStoreOfferList.arrOffers.add( offer );
								// The header is refreshed after each added offer and shows the
								// customer name of the list's first offer.
								ActivityStoreOfferList.tvHeaderTitle.setText( ActivityStoreOfferList.arrOffers != null
										&& ActivityStoreOfferList.arrOffers.size( ) > 0 ? ActivityStoreOfferList.arrOffers.get( 0 ).getCustomer_name( ) : "" );
								break;

							case "HOMEOFFERS":
								FragmentStoresOffers.arrOffers.add( offer );
								break;

							default:
								break;
						}
					}
					switch ( screen )
					{
						case "OFFERS":
							// The page number advances only after a successful, fully parsed page,
							// so after a failure the stored number stays as it was.
							FragmentOffers.nearbyPageNumber++;
							break;

						case "HOMESTROREDETAILS":
							ActivityStoreOfferList.offersPageNumber++;
							// initOffers runs only after the list is filled and the page number is
							// bumped.
							ActivityStoreOfferList.initOffers( );
							ActivityStoreOfferList.tvHeaderTitle.setText( ActivityStoreOfferList.arrOffers != null
									&& ActivityStoreOfferList.arrOffers.size( ) > 0 ? ActivityStoreOfferList.arrOffers.get( 0 ).getCustomer_name( ) : "" );
							break;

						case "HOMEOFFERS":
							FragmentStoresOffers.nearbyPageNumber++;
							break;

						default:
							break;
					}
				}
			}
			else
			{
				// we have no data so we should stop calling in this set
				switch ( screen )
				{
					case "OFFERS":
						FragmentOffers.nearbyPagesCount = 1;
						break;

					case "HOMESTROREDETAILS":
						// For this screen it is the page number that is reset to 1.
						// offersPagesCount already holds counter from the first switch.
						ActivityStoreOfferList.offersPageNumber = 1;
						break;

					case "HOMEOFFERS":
						FragmentStoresOffers.nearbyPagesCount = 1;
						break;

					default:
						break;
				}
			}
			switch ( screen )
			{
				case "OFFERS":
					// This point is reached only without an exception. The loading flag is
					// cleared, and the empty text is shown only when the list has no items.
					FragmentOffers.isLoading = false;
					if ( FragmentOffers.arrOffers.size( ) == 0 )
						FragmentOffers.tvEmpty.setVisibility( View.VISIBLE );
					else
						FragmentOffers.tvEmpty.setVisibility( View.INVISIBLE );
					break;

				case "HOMESTROREDETAILS":
					ActivityStoreOfferList.offersIsLoading = false;
					if ( ActivityStoreOfferList.arrOffers.size( ) == 0 )
						ActivityStoreOfferList.tvEmpty.setVisibility( View.VISIBLE );
					else
						ActivityStoreOfferList.tvEmpty.setVisibility( View.INVISIBLE );
					break;

				case "HOMEOFFERS":
					FragmentStoresOffers.isLoading = false;
					if ( FragmentStoresOffers.arrOffers.size( ) == 0 )
						FragmentStoresOffers.tvEmpty.setVisibility( View.VISIBLE );
					else
					{
						FragmentStoresOffers.tvEmpty.setVisibility( View.INVISIBLE );
						// screen is "HOMEOFFERS" here, so only that case matches. A non-empty list
						// keeps the pages count stored from count.
						switch ( screen )
						{
							case "OFFERS":
								FragmentOffers.nearbyPagesCount = 1;
								break;

							case "HOMESTROREDETAILS":
								ActivityStoreOfferList.offersPageNumber = 1;
								ActivityStoreOfferList.tvHeaderTitle.setText( ActivityStoreOfferList.arrOffers != null
										&& ActivityStoreOfferList.arrOffers.size( ) > 0 ? ActivityStoreOfferList.arrOffers.get( 0 ).getCustomer_name( ) : "" );
								break;

							case "HOMEOFFERS":
								FragmentStoresOffers.nearbyPagesCount = counter;
								break;

							default:
								break;
						}
					}
					// With screen fixed at HOMEOFFERS, this switch also runs only its HOMEOFFERS
					// case and repeats the flag and empty-text update.
					switch ( screen )
					{
						case "OFFERS":
							FragmentOffers.isLoading = false;
							if ( FragmentOffers.arrOffers.size( ) == 0 )
								FragmentOffers.tvEmpty.setVisibility( View.VISIBLE );
							else
								FragmentOffers.tvEmpty.setVisibility( View.INVISIBLE );
							break;

						case "HOMESTROREDETAILS":
							ActivityStoreOfferList.offersIsLoading = false;
							ActivityStoreOfferList.tvHeaderTitle.setText( ActivityStoreOfferList.arrOffers != null
									&& ActivityStoreOfferList.arrOffers.size( ) > 0 ? ActivityStoreOfferList.arrOffers.get( 0 ).getCustomer_name( ) : "" );
							if ( ActivityStoreOfferList.arrOffers.size( ) == 0 )
								ActivityStoreOfferList.tvEmpty.setVisibility( View.VISIBLE );
							else
								ActivityStoreOfferList.tvEmpty.setVisibility( View.INVISIBLE );
							break;

						case "HOMEOFFERS":
							FragmentStoresOffers.isLoading = false;
							if ( FragmentStoresOffers.arrOffers.size( ) == 0 )
								FragmentStoresOffers.tvEmpty.setVisibility( View.VISIBLE );
							else
								FragmentStoresOffers.tvEmpty.setVisibility( View.INVISIBLE );
							break;

						default:
							break;
					}
					break;

				default:
					break;
			}
		}
		catch ( Exception e )
		{
			// Any failure in the try ends up here, including a null response, a missing field or a
			// null view. The screen's loading flag is still cleared and its empty text follows the
			// list's current size. An exception thrown inside this block is not caught.
			Log.v( "**crach**", "<<<getting offers async>>>" );
			switch ( screen )
			{
				case "OFFERS":
					FragmentOffers.isLoading = false;
					if ( FragmentOffers.arrOffers.size( ) == 0 )
						FragmentOffers.tvEmpty.setVisibility( View.VISIBLE );
					else
						FragmentOffers.tvEmpty.setVisibility( View.INVISIBLE );
					break;

				case "HOMESTROREDETAILS":
					ActivityStoreOfferList.offersIsLoading = false;
					if ( ActivityStoreOfferList.arrOffers.size( ) == 0 )
						ActivityStoreOfferList.tvEmpty.setVisibility( View.VISIBLE );
					else
						ActivityStoreOfferList.tvEmpty.setVisibility( View.INVISIBLE );
					break;

				case "HOMEOFFERS":
					FragmentStoresOffers.isLoading = false;
					if ( FragmentStoresOffers.arrOffers.size( ) == 0 )
						FragmentStoresOffers.tvEmpty.setVisibility( View.VISIBLE );
					else
						FragmentStoresOffers.tvEmpty.setVisibility( View.INVISIBLE );
					// Only the HOMEOFFERS case of this inner switch can match, repeating the
					// update just made.
					switch ( screen )
					{
						case "HOMEOFFERS":
							FragmentStoresOffers.isLoading = false;
							if ( FragmentStoresOffers.arrOffers.size( ) == 0 )
								FragmentStoresOffers.tvEmpty.setVisibility( View.VISIBLE );
							else
								FragmentStoresOffers.tvEmpty.setVisibility( View.INVISIBLE );
							break;

						case "OFFERS":
							FragmentOffers.isLoading = false;
							if ( FragmentOffers.arrOffers.size( ) == 0 )
								FragmentOffers.tvEmpty.setVisibility( View.VISIBLE );
							else
								FragmentOffers.tvEmpty.setVisibility( View.INVISIBLE );
							break;

						case "HOMESTROREDETAILS":
							try
							{
								ActivityStoreOfferList.tvHeaderTitle.setText( ActivityStoreOfferList.arrOffers != null
										&& ActivityStoreOfferList.arrOffers.size( ) > 0 ? ActivityStoreOfferList.arrOffers.get( 0 ).getCustomer_name( ) : "" );
							}
							catch ( Exception ex )
							{}
							ActivityStoreOfferList.offersIsLoading = false;
							if ( ActivityStoreOfferList.arrOffers.size( ) == 0 )
								ActivityStoreOfferList.tvEmpty.setVisibility( View.VISIBLE );
							else
								ActivityStoreOfferList.tvEmpty.setVisibility( View.INVISIBLE );
							break;

						default:
							break;
					}
					break;

				default:
					break;
			}
		}

		// This final switch runs after both the success path and the catch. It notifies the
		// adapter so the list view redraws from the updated list, and it needs that screen's
		// adapter, list and empty view to be non-null.
		switch ( screen )
		{
			case "OFFERS":
				FragmentOffers.adapterOffers.notifyDataSetChanged( );

				if ( FragmentOffers.arrOffers.size( ) == 0 )
					FragmentOffers.tvEmpty.setVisibility( View.VISIBLE );
				else
					FragmentOffers.tvEmpty.setVisibility( View.INVISIBLE );
				break;

			case "HOMESTROREDETAILS":
				ActivityStoreOfferList.adapterOffers.notifyDataSetChanged( );

				if ( ActivityStoreOfferList.arrOffers.size( ) == 0 )
					ActivityStoreOfferList.tvEmpty.setVisibility( View.VISIBLE );
				else
					ActivityStoreOfferList.tvEmpty.setVisibility( View.INVISIBLE );
				break;

			// The adapter is cast to BaseAdapter to call notifyDataSetChanged; an adapter of
			// another type would throw ClassCastException here.
			case "HOMEOFFERS":
				( ( BaseAdapter ) FragmentStoresOffers.adapterOffers ).notifyDataSetChanged( );

				if ( FragmentStoresOffers.arrOffers.size( ) == 0 )
					FragmentStoresOffers.tvEmpty.setVisibility( View.VISIBLE );
				else
					FragmentStoresOffers.tvEmpty.setVisibility( View.INVISIBLE );
				break;

			default:
				break;
		}
	}
}
