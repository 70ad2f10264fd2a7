package app.colorpicker.listener;

/**
 * Marks what a palette pick changes the theme of; DashboardThemeListener is the one.
 */
public interface ThemeChangeListener
{
}
