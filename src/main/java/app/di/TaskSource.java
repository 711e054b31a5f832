/*
 * Properties of a task source, all read-only except size; the boxed timestamp allows null.
 */
package app.di;

public interface TaskSource {
   int getId();
   int getMode();
   String getName();
   String getLabel();
   String getUrl();

   void setSize(int size);
   int getSize();

   long getDuration();

   Long getTimestamp();

   String getTitle();
   String getSubtitle();

   String getDescription();

   int getCount();
}
