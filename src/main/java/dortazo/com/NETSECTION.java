/*
 * Holds one time window, start and end as hour, minute and second bytes, with an enable flag and
 * two reserved bytes.
 */
package dortazo.com;

/*
 * 网络定义时间段的开始、结束时间
 * */
class NETSECTION {
    byte                  startHour;
    byte                  startMinute;
    byte                  startSecond;
    byte                  endHour;
    byte                  endMinute;
    byte                  endSecond;
    int                   enable;       // 1有效，0无效
    byte[]					ucReserved =new byte[2]; // 保留
}
