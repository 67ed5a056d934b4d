package pelveto.fragmentTabs.classes;

/**
 * One tab of the main holder: the fragment class it shows.
 */
public class ClassFragmentTab {

    private Class<?> tabClass;

    public ClassFragmentTab() {
    }

    public Class<?> getTabClass() {
        return tabClass;
    }

    public void setTabClass(Class<?> tabClass) {
        this.tabClass = tabClass;
    }
}
