package app.core.main.ui.screens.combo.data;

/** The combo screen's data source; ComboListActivity only holds a field of this type and reads its combos from prefs. */
public final class ComboRepository {
}
