package pelveto.system.ddlDialog.classes;

/**
 * One row of the drop-down dialog (DialogDDL): a country with its key and phone key, or any other
 * named choice.
 */
public class ClassDDL {

    private int id;
    private String itemName;
    private String countryKey;
    private String phoneKey;
    private String backupName;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getCountryKey() {
        return countryKey;
    }

    public void setCountryKey(String countryKey) {
        this.countryKey = countryKey;
    }

    /** What a pick writes (DialogDDL): a country's phone key, or the name of a row that has none (a gender). */
    public String getPhoneKey() {
        return phoneKey != null ? phoneKey : itemName;
    }

    public void setPhoneKey(String phoneKey) {
        this.phoneKey = phoneKey;
    }

    public String getBackupName() {
        return backupName;
    }

    public void setBackupName(String backupName) {
        this.backupName = backupName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
