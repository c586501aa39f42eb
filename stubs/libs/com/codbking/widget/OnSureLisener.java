// Stand-in for DatePickDialog's confirm listener (com.codbking.widget.OnSureLisener): told the
// chosen date when the user taps "确定".
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
