// Stand-in for DatePickDialog's change listener (com.codbking.widget.OnChangeLisener): told the
// chosen date each time the user turns a picker.
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
