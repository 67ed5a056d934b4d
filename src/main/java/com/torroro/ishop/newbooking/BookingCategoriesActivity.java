/*
 * Shows a searchable, expandable list of booking categories, each parent type with its
 * subcategories, and returns the user's pick to the calling activity as a result. onCreate reads
 * bookingTypeId and bookingModelId from the launching intent. getCategories builds groups from
 * DBController2, each with an extra "all" entry in front. filterById narrows the groups to the
 * requested id, and search narrows them further by the typed text. Every text change rebuilds the
 * list from the database and swaps in a new adapter, so the categories and adapter fields are
 * reassigned over time.
 */
package com.torroro.ishop.newbooking;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.system.SystemController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.model.BookingLookups;
import com.torroro.ishop.models.cashe.realm.LocationLookup;
import com.google.android.material.appbar.AppBarLayout;
import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BookingCategoriesActivity extends AppCompatActivity {
    @BindView(R.id.searchToolbar)
    Toolbar searchToolbar;
    @BindView(R.id.rvBookingCategories)
    RecyclerView rvBookingCategories;
    @BindView(R.id.etStoreSearch)
    AppCompatEditText etStoreSearch;
    @BindView(R.id.appBarSearch)
    AppBarLayout appBarSearch;
    /**
     * Groups currently built from the database; reassigned in onCreate and again on every search
     * text change.
     */
    private List<BookingLookups> categories;
    TextView emptyTextView;
    private BookingCategoriesAdapter adapter;
    /**
     * Read from the intent extras; 0 means no type was given, and several branches below treat 0
     * as "no filter".
     */
    private int bookingTypeId;
    /**
     * Translated text that the empty view shows when a search finds nothing.
     */
    String ccNoItems;
    private int bookingModelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_categories);
        // The launching intent must carry an extras bundle; a missing key reads as 0 through
        // Bundle.getInt.
        bookingTypeId = getIntent().getExtras().getInt("bookingTypeId");
        bookingModelId = getIntent().getExtras().getInt("bookingModelId");
        ccNoItems = DBController2.getInstance().getTranslation("emptySearchResult");
        // Must run before any bound field is used; etStoreSearch is first touched on the next
        // lines.
        ButterKnife.bind(this);
        emptyTextView = (TextView) findViewById(R.id.tvEmpty);
        etStoreSearch.setHint(DBController2.getInstance().getTranslation("search"));
        setSupportActionBar(searchToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        categories = getCategories();
        // The type id wins and the model id is used only when the type id is 0; for example type 0
        // and model 5 filters by 5, while both 0 leaves the list unchanged.
        categories = filterById(categories, bookingTypeId == 0 ? bookingModelId : bookingTypeId);
        adapter = new BookingCategoriesAdapter(categories);
        rvBookingCategories.setLayoutManager(new LinearLayoutManager(this));
        rvBookingCategories.setAdapter(adapter);

        // Opens groups flagged as expanded (filterById flags the group when exactly one is left);
        // the isGroupExpanded check stops toggleGroup from closing a group that is already open.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).isExpanded() && !adapter.isGroupExpanded(i)) {
                adapter.toggleGroup(i);
            }
        }
        // Expanding or collapsing a group with no subs ends the screen with the whole category;
        // groups with subs just open or close.
        adapter.setOnGroupExpandCollapseListener(new GroupExpandCollapseListener() {
            @Override
            public void onGroupExpanded(ExpandableGroup group) {
                if (((BookingLookups) group).getSubs()==null || ((BookingLookups) group).getSubs().size()==0){
                    searchByCategory(group);
                }

            }

            @Override
            public void onGroupCollapsed(ExpandableGroup group) {
                if (((BookingLookups) group).getSubs()==null || ((BookingLookups) group).getSubs().size()==0){
                    searchByCategory(group);
                }
            }
        });

        etStoreSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Rebuilds from the database instead of narrowing the last result, so deleting
                // characters brings back entries that an earlier query had removed.
                BookingCategoriesActivity.this.categories = getCategories();
                final List<BookingLookups> result = search(filterById(BookingCategoriesActivity.this.categories, (bookingTypeId == 0 ? bookingModelId : bookingTypeId)), s.toString());
                adapter = new BookingCategoriesAdapter(result);
                rvBookingCategories.setAdapter(adapter);
                // Posted to the view's message queue so the expansion pass runs after this
                // callback returns and the new adapter is in place.
                rvBookingCategories.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < result.size(); i++) {
                            if (result.get(i).isExpanded() && !adapter.isGroupExpanded(i)) {
                                adapter.toggleGroup(i);
                            }
                        }
                    }
                });
                // Hides the empty message when anything matched; otherwise shows the translated
                // no-results text.
                if (result.size() > 0) {
                    emptyTextView.setVisibility(View.GONE);
                } else {
                    emptyTextView.setText(ccNoItems);
                    emptyTextView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        appBarSearch.setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
    }

    /**
     * Returns the group's parent lookup with bookingSubIds "-1", the same id getCategories gives
     * the synthetic "all" entry, then closes. Each id is sent as a string made by "" + value.
     */
    private void searchByCategory(ExpandableGroup group) {
        Intent intent = new Intent();
        intent.putExtra("bookingSubIds", "-1");
        intent.putExtra("bookingTypeId", ""+((BookingLookups) group).getParent().getBookingTypeId());
        intent.putExtra("bookingModelId", ""+((BookingLookups) group).getParent().getBookingModelId());
        intent.putExtra("title", ""+((BookingLookups) group).getParent().getName());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * For each booking type, builds a group of its database subs with a synthetic "all" entry (id
     * -1) in front. The "all" entry takes the type's model id, or 19 when that is 0. A type is
     * dropped when any real sub has a positive booking type id while the type string is "BKNGMDL"
     * (case ignored), or when a model id is set and a sub's model id differs. For example, with
     * model 7, subs with model ids 7 and 7 pass, but 7 and 8 fail. A type with no subs always
     * passes.
     */
    private List<BookingLookups> getCategories(){
        List<BookingLookups> categories = new ArrayList<>();
        List<LocationLookup> bookingTypes = DBController2.getInstance().getBookingTypes();
        for (LocationLookup bookingType : bookingTypes) {
            List<LocationLookup> bookingSubs = DBController2.getInstance().getBookingSubs(bookingType.getId());
            // The copy receives the "all" entry, so the found loop below, which walks bookingSubs,
            // checks only the real subs.
            List<LocationLookup> finalBookingSubs = new ArrayList<>(bookingSubs);
            LocationLookup locationLookup = new LocationLookup();
            locationLookup.setName(DBController2.getInstance().getTranslation("all"));
            locationLookup.setId(-1);
            locationLookup.setBookingModelId(bookingType.getBookingModelId());
            if (bookingType.getBookingModelId() == 0) {
                locationLookup.setBookingModelId(19);
            }
            locationLookup.setBookingTypeId(bookingType.getBookingTypeId());
            finalBookingSubs.add(0, locationLookup);
            BookingLookups bookingLookups = new BookingLookups(bookingType.getName(), finalBookingSubs);
            bookingLookups.setParent(bookingType);
            boolean found = true;
            for (LocationLookup sub : bookingSubs) {
                if (sub.getBookingTypeId() > 0 && bookingType.getType().equalsIgnoreCase("BKNGMDL")) {
                    found = false;
                    break;
                } else if (bookingModelId != 0 && sub.getBookingModelId() != bookingModelId) {
                    found = false;
                    break;
                }
            }

            if (found) {
                // With neither id set, every surviving type is kept; otherwise only the type whose
                // own id equals either id.
                if (bookingTypeId == 0 && bookingModelId == 0) {
                    finalBookingSubs.get(0).setBookingModelId(finalBookingSubs.get(0).getBookingModelId());
                    bookingLookups.setSubs(finalBookingSubs);
                    categories.add(bookingLookups);
                }else {
                    if (bookingType.getId() == bookingTypeId || bookingType.getId() == bookingModelId){
                        finalBookingSubs.get(0).setBookingModelId(finalBookingSubs.get(0).getBookingModelId());
                        bookingLookups.setSubs(finalBookingSubs);
                        categories.add(bookingLookups);
                    }
                }
            }
        }
        return categories;
    }

    /**
     * Returns the input list itself when id is 0, without flagging anything for expansion.
     * Otherwise it keeps a group when its parent id equals id. When a model id is set, it also
     * keeps a group that has a sub with that model id and whose parent booking type id equals
     * bookingTypeId. For example, with id 12 and parents 12 and 30, only the first group stays.
     */
    private List<BookingLookups> filterById(List<BookingLookups> categories, int id) {
        List<BookingLookups> filtered = new ArrayList<>();
        if (id != 0) {
            for (BookingLookups category : categories) {
                boolean match = false;
                if ((category.getParent().getId() == id)) {
                    match = true;
                } else {
                    List<LocationLookup> subs = category.getSubs();
                    for (LocationLookup sub : subs) {
                        if (bookingModelId != 0 && sub.getBookingModelId() == bookingModelId && category.getParent().getBookingTypeId() == bookingTypeId) {
                            match = true;
                            break;
                        }
                    }
                }
                if (match) {
                    filtered.add(category);
                }
            }
        } else {
            return categories;
        }
        // A single match is flagged expanded on the shared group object, which the callers read to
        // open it.
        if (filtered.size() == 1) {
            filtered.get(0).setExpanded(true);
        }
        return filtered;
    }

    /**
     * Matches are case-insensitive substring tests. A group whose parent name matches is kept with
     * all its subs and set collapsed. Any other group is rebuilt with only the matching subs and
     * set expanded. The second pass drops groups where neither the parent nor any sub matched. For
     * example, query "car" keeps "Car wash" whole, turns "Services" with subs All, Car repair and
     * Cleaning into a group holding only Car repair, and drops "Food".
     */
    private List<BookingLookups> search(List<BookingLookups> categories, String query) {

        // Shallow copy: the groups are the caller's objects, so setExpanded(false) below changes
        // them too.
        List<BookingLookups> clonedCategories = new ArrayList<>(categories);
        List<BookingLookups> result = new ArrayList<>();
        if (query.isEmpty()) {
            return clonedCategories;
        } else {
            for (BookingLookups category : clonedCategories) {
                if (category.getParent().getName().toLowerCase().contains(query.toLowerCase())) {
                    category.setExpanded(false);
                    result.add(category);
                    continue;
                } else {
                    List<LocationLookup> subs = category.getSubs();
                    List<LocationLookup> filteredSubs = new ArrayList<>();
                    for (LocationLookup sub : subs) {
                        if (sub.getName().toLowerCase().contains(query.toLowerCase())) {
                            filteredSubs.add(sub);
                        }
                    }
                    LocationLookup parent = category.getParent();
                    BookingLookups bookingLookups = new BookingLookups(parent.getName(), filteredSubs);
                    bookingLookups.setParent(parent);
                    bookingLookups.setSubs(filteredSubs);
                    bookingLookups.setExpanded(true);
                    result.add(bookingLookups);
                }
            }
            Iterator<BookingLookups> iterator = result.iterator();
            while (iterator.hasNext()) {
                BookingLookups bookingLookups = iterator.next();
                boolean remove = true;
                if (bookingLookups.getParent().getName().toLowerCase().contains(query.toLowerCase())) {
                    remove = false;
                } else {
                    List<LocationLookup> subs = bookingLookups.getSubs();
                    for (LocationLookup sub : subs) {
                        if (sub.getName().toLowerCase().contains(query.toLowerCase())) {
                            remove = false;
                        }
                    }
                }
                if (remove) {
                    iterator.remove();
                }
            }
            return result;
        }
    }

    /**
     * Every options item, including the up arrow enabled in onCreate, goes through back handling,
     * so no result extras are set on this path.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
