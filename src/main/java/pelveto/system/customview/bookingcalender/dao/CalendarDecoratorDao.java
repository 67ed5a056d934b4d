package pelveto.system.customview.bookingcalender.dao;

/**
 * One cell of the month grid: its date ("yyyy-MM-dd"), its day of the month, its grid position.
 */
public class CalendarDecoratorDao {

    private final String date;
    private final String day;
    private int position;

    public CalendarDecoratorDao(String date, String day) {
        this.date = date;
        this.day = day;
    }

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
