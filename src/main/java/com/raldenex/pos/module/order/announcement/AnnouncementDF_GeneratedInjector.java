/*
 * Declares the member-injection hook for AnnouncementDF instances.
 */
package com.raldenex.pos.module.order.announcement;

public interface AnnouncementDF_GeneratedInjector {
  void injectAnnouncementDF(AnnouncementDF announcementDF);
}
