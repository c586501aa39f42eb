// Stand-in for DatePickDialog's field sets (com.codbking.widget.bean.DateType): which pickers the
// dialog shows.
package com.codbking.widget.bean;

public enum DateType {
    /** year, month, day */
    TYPE_YMD,
    /** year, month, day, hour, minute */
    TYPE_YMDHM
}
