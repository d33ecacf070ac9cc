/*
 * Holds one event list entry: event id, description id, display colour and text. Its natural order
 * puts higher event ids first, so a sorted list runs downward by event id, and equal ids compare
 * as equal.
 */
package priteRel;

import java.awt.Color;

class EventListItem implements Comparable<EventListItem>
{
   Color color;
   String value;
   int eventId;
   int descId;

   public EventListItem(int id, int descid, Color c, String s)
   {
      eventId = id;
      descId = descid;
      color = c;
      value = s;
   }

   public Color getColor() { return color; }
   public String getValue() { return value; }

   // orders items by descending event id
   public int compareTo(EventListItem eli)
	{
      int in_id = eli.eventId;
      if(in_id < eventId)
         return -1;
      else if(in_id  > eventId)
         return 1;
      else
         return 0;
	}


}
