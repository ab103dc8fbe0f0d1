package com.torlanix.event;

/**
 * Posted when the sidebar's member zone badge must update.
 */
public class SideBarMemberZoneBadgeEvent {
}
