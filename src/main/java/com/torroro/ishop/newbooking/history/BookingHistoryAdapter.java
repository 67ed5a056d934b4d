/*
 * Shows a user's reservations as list rows, filling each row's type icon, people or service text,
 * date parts, time, branch, points and show status, and wiring the row's buttons. Cancel opens a
 * confirmation dialog, then builds a DELETE request that checkInternet queues once a connection is
 * available; on success it broadcasts "UPDATE_MY_RESERVATION" so listeners can reload the list.
 * Call, store name, ride and direction open the dialer, the store screen, a ride app, or a driving
 * route from the location given at construction to the branch. The api string and that location
 * are fixed per adapter and apply to every row.
 */
package com.torroro.ishop.newbooking.history;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.connections.GlobalConnection;
import pelveto.db.DBController2;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;
import pelveto.utils.AnimationsUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.torroro.ishop.R;
import com.torroro.ishop.booking.models.ReservationModel;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;
import com.torroro.ishop.m_commerce.customs.customViews.BottomSheetDialog;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class BookingHistoryAdapter extends RecyclerView.Adapter<BookingHistoryAdapter.ViewHolder> {

    /**
     * The list is held by reference, and getItemCount reads its size directly.
     */
    private ArrayList<ReservationModel> mySalonBookings;
    private Context context;
    /**
     * fromDate parses the stored "yyyy-MM-dd" booking date; toDate renders it as "MMM-dd-EEEE" so
     * it can be split on "-" into month, day and weekday labels.
     */
    private SimpleDateFormat fromDate, toDate;
    /**
     * A single field is shared by all rows: each confirmed cancel replaces it, and the request
     * callbacks dismiss whichever dialog is stored at that moment.
     */
    private ProgressDialog progressDialog;
    /**
     * Compared to "saloon" ignoring case, both when binding rows and when choosing the cancel
     * path.
     */
    private String api;
    GeneralDynamic generalDynamic;


    /**
     * The user's position is copied once here, so routes and ride pickups always start from where
     * the user was when the adapter was built.
     */
    private double latitude, longitude;

    /**
     * location must be non-null because its coordinates are read immediately. The icon settings
     * are read once and reused for every bind.
     */
    public BookingHistoryAdapter(ArrayList<ReservationModel> mySalonBookings, Context context, String api, Location location) {
        this.mySalonBookings = mySalonBookings;
        this.context = context;
        this.api = api;
        // Both formats use the device locale, so month and weekday names appear in the device
        // language.
        fromDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        toDate = new SimpleDateFormat("MMM-dd-EEEE", Locale.getDefault());
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        generalDynamic = DBController2.getInstance().getGeneralDynamic();

    }

    @Override
    public @NonNull
    ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, because RecyclerView adds it
        // itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.booking_history_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull ViewHolder holder, int position) {
        // Holders are reused across positions, so each bind sets these two views visible again
        // before filling the row.
        holder.gitRideLineSeparator.setVisibility(View.VISIBLE);
        holder.gitRide.setVisibility(View.VISIBLE);

        String bookingModelName = mySalonBookings.get(position).getBookingModelName();

        // A row is treated as a salon booking if its own model name or the adapter's api is
        // "saloon" in any case. For example, api "SALOON" makes every row a salon row, even when
        // the row's model name is null.
        if ((bookingModelName != null && bookingModelName.equalsIgnoreCase("saloon")) || api.equalsIgnoreCase("saloon")) {
            // The configured icon is loaded from a file only when its path is non-empty and does
            // not end in "/". For a path like ".../icons/" the built-in salon drawable is used
            // instead.
            if (generalDynamic.getSelectedBookingHistoryServiceIcon() != null && generalDynamic.getSelectedBookingHistoryServiceIcon().length() > 0) {
                if (!generalDynamic.getSelectedBookingHistoryServiceIcon().endsWith("/")) {
                    Picasso.with(context).load(new File(generalDynamic.getSelectedBookingHistoryServiceIcon())).into(holder.bookingTypeIcon);
                } else {
                    holder.bookingTypeIcon.setImageResource(R.drawable.ic_saloon);
                }

            } else {
                holder.bookingTypeIcon.setImageResource(R.drawable.ic_saloon);
            }

            // Salon rows show two lines, the service name and then the staff name.
            holder.tvPeoples.setText(mySalonBookings.get(position).getServiceName() + "\n" + mySalonBookings.get(position).getStaffName());

        } else {
            holder.bookingTypeIcon.setImageResource(R.drawable.ic_new_person);
            // Other rows show the party size followed by the translated word for people.
            holder.tvPeoples.setText(mySalonBookings.get(position).getNumberOfPeople() + " " + DBController2.getInstance().getTranslation("people"));
        }


        // The branch icon is loaded only for a non-null path that does not end in "/"; otherwise
        // the view is left as it is.
        if (generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon() != null && !generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon().endsWith("/")) {

            Picasso.with(context).load(new File(generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon())).into(holder.branchIcon);

        }

        // The points row is hidden only when both point flags are false. When the user point flag
        // is set it wins, so with both flags true getPoint is shown rather than getAdminPoint.
        if (!mySalonBookings.get(position).isAdminPointStatus() && !mySalonBookings.get(position).isPointStatus()) {
            holder.llPoints.setVisibility(View.GONE);
        } else {
            holder.llPoints.setVisibility(View.VISIBLE);
            if (mySalonBookings.get(position).isPointStatus()) {
                holder.points.setText(String.valueOf(mySalonBookings.get(position).getPoint()));
            } else {
                holder.points.setText(String.valueOf(mySalonBookings.get(position).getAdminPoint()));
            }
        }

        holder.tvTime.setText(SystemController.formatDateFromString("HH:mm", "hh:mm a", mySalonBookings.get(position).getBookingTime()));
        holder.tvBranchName.setText(mySalonBookings.get(position).getBranchName());
        // This view shows the customer name, and tapping it opens the store screen with the
        // customer id.
        holder.tvStoreName.setText(mySalonBookings.get(position).getCustomerName());

        // The call and direction icons are tinted with the app's theme colour on every bind.
        holder.callIcon.setColorFilter(SystemController.getInstance(context).COLOR_THEME);
        holder.directionIcon.setColorFilter(SystemController.getInstance(context).COLOR_THEME);


        // showStatus 1 and 2 each swap the text for a different icon. Any other value hides the
        // icon and shows the status text, emptied.
        if (mySalonBookings.get(position).getShowStatus() == 1) {
            holder.status.setVisibility(View.GONE);
            holder.ivStatus.setVisibility(View.VISIBLE);
            holder.ivStatus.setImageResource(R.drawable.ic_not_show);
        } else if (mySalonBookings.get(position).getShowStatus() == 2) {
            holder.status.setVisibility(View.GONE);
            holder.ivStatus.setVisibility(View.VISIBLE);
            holder.ivStatus.setImageResource(R.drawable.ic_show);
        } else {
            holder.status.setVisibility(View.VISIBLE);
            holder.ivStatus.setVisibility(View.GONE);
            holder.status.setText("");
        }


        // Cancelling is only offered while no show status has been recorded
        if (mySalonBookings.get(position).getShowStatus() == 0) {


            // A tap opens a confirmation dialog; only its positive button shows progress, builds
            // the request and hands it to checkInternet.
            holder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(context)
                            .setTitle(DBController2.getInstance().getTranslation("alert"))
                            .setMessage(DBController2.getInstance().getTranslation("cancelBookingDialogMsg"))
                            .setPositiveButton(DBController2.getInstance().getTranslation("oK"), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The progress dialog is kept in the field so the request
                                    // callbacks, which run later, can dismiss it.
                                    progressDialog = ProgressDialog.show(context, "", DBController2.getInstance().getTranslation("pleaseWait")
                                    );
                                    // The context is cast to Activity here and in checkInternet,
                                    // so the adapter must be created with an Activity context.
                                    GlobalConnection connection = new GlobalConnection((Activity) context, new GlobalConnection.OnConnectionListener() {
                                        @Override
                                        public void onSuccess(String callingMethodName, String response) {
                                            // The progress dialog is dismissed before the response
                                            // is parsed, so it closes whatever the body contains.
                                            progressDialog.dismiss();
                                            try {
                                                JSONObject object = new JSONObject(response);
                                                // The response must be a JSON object with a boolean
                                                // "status". True shows the success toast and
                                                // broadcasts the refresh action; false shows the
                                                // failure toast.
                                                if (object.getBoolean("status")) {
                                                    Toast.makeText(context, DBController2.getInstance().getTranslation("canceledSuccess"), Toast.LENGTH_SHORT).show();
                                                    // Receivers registered for this action are expected
                                                    // to reload the reservation list after a cancel.
                                                    Intent intent = new Intent("UPDATE_MY_RESERVATION");
                                                    context.sendBroadcast(intent);
                                                } else {
                                                    Toast.makeText(context, DBController2.getInstance().getTranslation("canceledFailed"), Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (Exception ex) {
                                            }
                                        }

                                        @Override
                                        public void onFailed(String callingMethodName, VolleyError error) {
                                            Toast.makeText(context, DBController2.getInstance().getTranslation("canceledFailed"), Toast.LENGTH_SHORT).show();
                                            progressDialog.dismiss();
                                        }
                                    });

                                    String val;
                                    // A salon row is cancelled on the salon path, also in "my bookings".
                                    if (api.equalsIgnoreCase("SALOON") || "saloon".equalsIgnoreCase(mySalonBookings.get(holder.getAdapterPosition()).getBookingModelName())) {
                                        val = "saloon";
                                    } else {
                                        val = "restaurant";
                                    }


                                    // The position is read when OK is pressed, since the row may
                                    // have moved since binding. For a salon row with id 42, the
                                    // path ends in "booking/saloon/reservation/cancel/42".
                                    // checkInternet sends the request at once, or holds it until a
                                    // retry finds a connection.
                                    checkInternet(holder.itemView, connection.start(Request.Method.DELETE, "https://api.example/mobileapis/clientapi/booking/" + val + "/reservation/cancel/" + mySalonBookings.get(holder.getAdapterPosition()).getId(), null, SystemController.getHeader(), "Cancel"));
                                }
                            })
                            .setNegativeButton(DBController2.getInstance().getTranslation("cancel"), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Cancelling closes the dialog without sending anything.
                                    dialog.cancel();
                                }
                            })
                            .show();
                }
            });

        }

        holder.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the row may have moved. NO_POSITION,
                // which is returned while the row is being laid out or removed, skips the click.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    SystemController.getInstance(context).callDialer(mySalonBookings.get(pos).getBranchPhoneNumber());
                }
            }
        });

        holder.tvStoreName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StoreDetailsActivity.class);
                // The id is turned into a string by concatenating "", and the store screen returns
                // its result to the Activity under request code 150.
                intent.putExtra("storeid", mySalonBookings.get(holder.getAdapterPosition()).getCustomerId() + "");
                ((Activity) context).startActivityForResult(intent, 150);
            }
        });


        holder.gitRide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    // The ride button goes straight to handleActionUber for the row's current
                    // position.
                    handleActionUber(pos);
                }
            }
        });

        holder.getDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route starts at the location captured at construction and ends at the row's
                // coordinates, in driving mode.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?saddr=" +
                                latitude + "," + longitude + "&daddr=" + mySalonBookings.get(holder.getAdapterPosition()).getLatitude() + "," +
                                (mySalonBookings.get(holder.getAdapterPosition()).getLongitude()) + "&mode=driving"));

                // Setting the component sends the intent to that maps activity only, so that
                // component must be installed for startActivity to succeed.
                intent.setComponent(new ComponentName("com.google.android.apps.maps",
                        "com.google.android.maps.MapsActivity"));
                context.startActivity(intent);

            }
        });

        // Cancel is enabled only when the status is neither "3" nor "4" and no show status is
        // recorded. For example, status "2" with showStatus 0 gives an enabled black button, while
        // status "3" gives a disabled light-grey one. The status string must be non-null.
        String resStat = mySalonBookings.get(position).getStatus();
        holder.cancel.setEnabled(!resStat.equals("3") && !resStat.equals("4") && mySalonBookings.get(position).getShowStatus() == 0 ? true : false);
        holder.cancelIcon.setColorFilter(!resStat.equals("3") && !resStat.equals("4") && mySalonBookings.get(position).getShowStatus() == 0 ? Color.parseColor("#000000") : Color.parseColor("#DDDDDD"));
        holder.cancelLabel.setTextColor(!resStat.equals("3") && !resStat.equals("4") && mySalonBookings.get(position).getShowStatus() == 0 ? Color.parseColor("#000000") : Color.parseColor("#DDDDDD"));

        try {
            // A booking on the fifth of March becomes "Mar-05-" plus the weekday name, which
            // splits into month "Mar", day "05" and the weekday. If parsing fails, the three
            // labels keep their earlier text.
            String reservationDate = toDate.format(fromDate.parse(mySalonBookings.get(position).getBookingDate()));
            String[] dateParts = reservationDate.split("-");

            holder.monthName.setText(dateParts[0]);
            holder.dayOfMonth.setText(dateParts[1]);
            holder.dayName.setText(dateParts[2]);

        } catch (Exception ignored) {
        }


    }


    /**
     * Shows a bottom sheet with two ride choices for the row at position. Each choice first sets a
     * dismiss listener and then dismisses the sheet, so the ride app is launched only after the
     * sheet has closed.
     */
    private void openGetRideOptionsDialog(final int position) {

        BottomSheetDialog getARideDialog = new BottomSheetDialog(context);
        getARideDialog.setContentView(R.layout.dialog_bottomsheet_get_a_ride_options);

        // A transparent window background and fullscreen flags are applied before the sheet is
        // shown.
        getARideDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getARideDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getARideDialog.setCancelable(true);

        final ImageView uberIcon = (ImageView) getARideDialog.findViewById(R.id.img_ride_with_uber);
        final ImageView careemIcon = (ImageView) getARideDialog.findViewById(R.id.img_ride_with_careem);

        uberIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getARideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        handleActionUber(position);
                    }
                });

                getARideDialog.dismiss();

            }
        });

        careemIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getARideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        handleActionCareem(position);
                    }
                });

                getARideDialog.dismiss();

            }
        });

        getARideDialog.show();

        // Both icons fade in after the sheet is shown.
        AnimationsUtils.alphaAnimation(uberIcon, AnimationsUtils.durationVeryLong);
        AnimationsUtils.alphaAnimation(careemIcon, AnimationsUtils.durationVeryLong);

    }

    /**
     * getPackageInfo throws NameNotFoundException when the ride app is not installed, and that
     * case opens its store page instead. Locale.US keeps "." as the decimal separator in the %f
     * values, which carry six decimals, so 25.2 becomes "25.200000". The branch name is
     * URI-encoded so spaces and symbols do not break the query.
     */
    private void handleActionUber(int position) {
        try {

            context.getPackageManager().getPackageInfo("com.ubercab", PackageManager.GET_ACTIVITIES);
            String uri = String.format(Locale.US, "uber://?action=setPickup&pickup[latitude]=%f&pickup[longitude]=%f&dropoff[latitude]=%f&dropoff[longitude]=%f&dropoff[nickname]=%s",
                    latitude, longitude, mySalonBookings.get(position).getLatitude(), mySalonBookings.get(position).getLongitude(), Uri.encode(mySalonBookings.get(position).getBranchName()));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));

            context.startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            SystemController.getInstance(context).openWebsite("https://play.google.com/store/apps/details?id=com.ubercab");
        }

    }

    /**
     * This works like handleActionUber, but checks a different package, uses a different URI
     * scheme, and falls back to that app's store page.
     */
    private void handleActionCareem(int position) {
        try {
            context.getPackageManager().getPackageInfo("com.careem.acma", PackageManager.GET_ACTIVITIES);
            String uri = String.format(Locale.US, "careem://?action=setPickup&pickup[latitude]=%f&pickup[longitude]=%f&dropoff[latitude]=%f&dropoff[longitude]=%f&dropoff[nickname]=%s",
                    latitude, longitude, mySalonBookings.get(position).getLatitude(), mySalonBookings.get(position).getLongitude(), Uri.encode(mySalonBookings.get(position).getBranchName()));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));

            context.startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            SystemController.getInstance(context).openWebsite("https://play.google.com/store/apps/details?id=com.careem.acma");
        }
    }

    @Override
    public int getItemCount() {
        // The count always matches the current size of the shared list.
        return mySalonBookings.size();
    }

    /**
     * The fields are package-private so the generated binding class can assign them when the
     * constructor calls ButterKnife.bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.peoples)
        GlobalTextView tvPeoples;
        @BindView(R.id.branch_name)
        GlobalTextView tvBranchName;
        @BindView(R.id.time)
        GlobalTextView tvTime;
        @BindView(R.id.store_name)
        GlobalTextView tvStoreName;
        @BindView(R.id.month_name)
        GlobalTextView monthName;
        @BindView(R.id.points)
        GlobalTextView points;
        @BindView(R.id.status)
        GlobalTextView status;
        @BindView(R.id.ivStatus)
        AppCompatImageView ivStatus;

        @BindView(R.id.day_of_month)
        GlobalTextView dayOfMonth;
        @BindView(R.id.day_name)
        GlobalTextView dayName;
        @BindView(R.id.history_git_ride)
        LinearLayout gitRide;
        @BindView(R.id.history_get_direction)
        LinearLayout getDirection;
        @BindView(R.id.history_call)
        LinearLayout call;
        @BindView(R.id.history_cancel)
        LinearLayout cancel;
        @BindView(R.id.llPoints)
        LinearLayout llPoints;
        @BindView(R.id.cancel_icon)
        AppCompatImageView cancelIcon;
        @BindView(R.id.cancel_label)
        AppCompatTextView cancelLabel;

        @BindView(R.id.call_icon)
        AppCompatImageView callIcon;
        @BindView(R.id.direction_icon)
        AppCompatImageView directionIcon;
        @BindView(R.id.booking_type_icon)
        AppCompatImageView bookingTypeIcon;
        @BindView(R.id.branch_icon)
        AppCompatImageView branchIcon;

        @BindView(R.id.view_get_a_ride_separator)
        View gitRideLineSeparator;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Reads the allowed-providers setting and returns true if it names "gps" or "network".
     * Otherwise it shows the enable-location dialog and returns false.
     */
    private boolean checkGps() {
        String provider = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        if (!provider.contains("gps") && !provider.contains("network")) {
            displayEnableLocationDialog();

            return false;
        }
        return true;
    }

    /**
     * OK opens the system location settings and then dismisses the dialog; cancel only closes it.
     */
    private void displayEnableLocationDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String enableLoc = DBController2.getInstance().getTranslation("appEnableLocation");
        String oK = DBController2.getInstance().getTranslation("oK");
        String cancel = DBController2.getInstance().getTranslation("cancel");
        builder.setMessage(enableLoc)
                .setPositiveButton(oK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int id) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        d.dismiss();
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * With a connection, the request is added to the shared queue at once. Without one, an
     * indefinite snackbar offers retry, which runs this same check again with the same request, so
     * nothing is sent until a retry finds a connection.
     */
    public void checkInternet(final View view, final StringRequest request) {
        if (SystemController.getInstance(context).isInternetAvailable(context)) {
            SharedData.getInstance((Activity) context).getQueue().add(request);
        } else {
            Snackbar.make(view, DBController2.getInstance().getTranslation("noConnection"), Snackbar.LENGTH_INDEFINITE).setAction(DBController2.getInstance().getTranslation("retry"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkInternet(view, request);
                }
            }).show();
        }
    }

    public void cancel() {

    }
}
