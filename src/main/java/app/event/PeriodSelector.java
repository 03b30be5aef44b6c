/*
 * Matches media periods against a player's current position and records which timeline each
 * tracked period belongs to. findMatchingPeriod scans a period list with isPeriodMatch and returns
 * the first period whose source and indices agree with the player. updatePeriods gathers the
 * tracked periods and rebuilds lastTimelines from them: it uses the periods list, or nextPeriod,
 * queuedPeriod and currentPeriod when that list is empty. addPeriodEvents reads the previous
 * lastTimelines as a fallback, so each update depends on the map left by the one before.
 */
package app.event;

import app.device.callback.MediaTimeline;
import app.device.callback.PlayerState;
import app.device.callback.TimeUtil;
import app.device.callback.Timeline;
import builders.FrozenMapBuilder;
import collect.ArrayFrozenList;
import collect.ArrayFrozenMap;
import collect.FrozenList;
import collect.FrozenMap;
import media.events.MediaPeriodInfo;

public final class PeriodSelector {
    /**
     * These three start null and are set from outside; updatePeriods reads next and queued only
     * while periods is empty.
     */
    public MediaPeriodInfo currentPeriod;
    public MediaPeriodInfo nextPeriod;
    public MediaPeriodInfo queuedPeriod;
    public final Timeline timeline;
    public FrozenList periods;
    /**
     * Replaced whole at the end of each updatePeriods call, so it holds only the periods added in
     * that call.
     */
    public ArrayFrozenMap lastTimelines;

    public PeriodSelector(Timeline timeline) {
        this.timeline = timeline;
        this.periods = ArrayFrozenList.EMPTY;
        this.lastTimelines = ArrayFrozenMap.EMPTY;
    }

    public static MediaPeriodInfo findMatchingPeriod(
        PlayerState player,
        FrozenList periods,
        MediaPeriodInfo reportingPeriod,
        Timeline window
    ) {
        MediaTimeline timeline = player.timeline();
        int windowIndex = player.periodIndex();
        Object periodUid = timeline.isEmpty() ? null : timeline.periodUid(windowIndex);
        // This is -1 while an ad plays or the timeline is empty. Java evaluates
        // timeline.period(windowIndex, window) before the argument to adGroupIndexAfter, so
        // window.positionInWindowUs() is read after window has been passed to that call.
        int inWindowPeriodIndex = (player.isPlayingAd() || timeline.isEmpty()) ? -1 : timeline.period(windowIndex, window).adGroupIndexAfter(TimeUtil.msToUs(player.contentPositionMs()) - window.positionInWindowUs());

        for (int i = 0; i < periods.size(); i++) {
            MediaPeriodInfo period = (MediaPeriodInfo) periods.get(i);
            if (isPeriodMatch(period, periodUid, player.isPlayingAd(), player.adGroupIndex(), player.adIndexInGroup(), inWindowPeriodIndex)) {
                return period;
            }
        }

        // reportingPeriod is tried only when the list is empty; a non-empty list with no match
        // returns null even if reportingPeriod would match.
        if (periods.isEmpty() && reportingPeriod != null && isPeriodMatch(reportingPeriod, periodUid, player.isPlayingAd(), player.adGroupIndex(), player.adIndexInGroup(), inWindowPeriodIndex)) {
            return reportingPeriod;
        }

        return null;
    }

    public static boolean isPeriodMatch(
        MediaPeriodInfo period,
        Object periodUid,
        boolean playingAd,
        int adGroupIndex,
        int adIndexInAdGroup,
        int inWindowPeriodIndex
    ) {
        // An empty timeline gave a null periodUid, which under the equals contract matches no
        // period.
        if (!period.sourceId.equals(periodUid)) {
            return false;
        }

        // While an ad plays, period.windowIndex must equal adGroupIndex and period.adGroupIndex
        // must equal adIndexInAdGroup. Otherwise period.windowIndex must be -1 and
        // period.periodIndex must equal inWindowPeriodIndex. Example: playingAd false with
        // inWindowPeriodIndex 2 matches a period with windowIndex -1 and periodIndex 2.
        return (playingAd && period.windowIndex == adGroupIndex && period.adGroupIndex == adIndexInAdGroup)
            || (!playingAd && period.windowIndex == -1 && period.periodIndex == inWindowPeriodIndex);
    }

    public final void addPeriodEvents(FrozenMapBuilder set, MediaPeriodInfo mediaPeriodInfo, MediaTimeline timeline) {
        if (mediaPeriodInfo == null) {
            return;
        }

        // Prefers the given timeline while it still contains the period's sourceId; otherwise the
        // period keeps its previous timeline, and with none it is left out of the map.
        if (timeline.indexOf(mediaPeriodInfo.sourceId) != -1) {
            set.put(mediaPeriodInfo, timeline);
            return;
        }

        // Fall back to the timeline recorded on the previous update.
        MediaTimeline lastTimeline = (MediaTimeline) this.lastTimelines.get(mediaPeriodInfo);
        if (lastTimeline != null) {
            set.put(mediaPeriodInfo, lastTimeline);
        }
    }

    public final void updatePeriods(MediaTimeline timeline) {
        FrozenMapBuilder builder = FrozenMap.builder();
        if (this.periods.isEmpty()) {
            this.addPeriodEvents(builder, this.nextPeriod, timeline);
            // Example: nextPeriod A, queuedPeriod A and currentPeriod B put A once and then B;
            // these equality checks keep one period from being put twice.
            if (!app.util.SystemInfo.equal(this.queuedPeriod, this.nextPeriod)) {
                this.addPeriodEvents(builder, this.queuedPeriod, timeline);
            }
            if (!app.util.SystemInfo.equal(this.currentPeriod, this.nextPeriod)
                && !app.util.SystemInfo.equal(this.currentPeriod, this.queuedPeriod)) {
                this.addPeriodEvents(builder, this.currentPeriod, timeline);
            }
        }
        else {
            for (int i = 0; i < this.periods.size(); i++) {
                this.addPeriodEvents(builder, (MediaPeriodInfo) this.periods.get(i), timeline);
            }
            if (!this.periods.contains(this.currentPeriod)) {
                this.addPeriodEvents(builder, this.currentPeriod, timeline);
            }
        }
        // Assigned only after every put, so all fallback lookups above read the previous map.
        this.lastTimelines = builder.build();
    }
}
