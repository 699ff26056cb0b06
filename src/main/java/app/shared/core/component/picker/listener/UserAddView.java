package app.shared.core.component.picker.listener;

import com.alvorio.dailyhoroscope.data.customDatePicker.SpinnerDatePickerDialog;

/** The add-profile form as the date picker's receiver of the chosen date of birth. */
public interface UserAddView extends SpinnerDatePickerDialog.DateSelectedCallback {
}
