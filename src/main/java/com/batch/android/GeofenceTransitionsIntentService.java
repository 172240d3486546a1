/*
 * Turns a geofencing intent into analytics events and dispatched event objects. onHandleIntent
 * extracts the GeofencingEvent and passes it to handleGeofencingEvent. That method drops null or
 * errored events, builds location data with buildEventData, and tracks one analytics event per
 * triggered geofence. It then dispatches one event covering the ids of all ordinary triggered
 * geofences. A geofence with the request id GLOBAL_REFRESH_GEOFENCE is kept out of that handling
 * and instead produces a meta exit event and passes the triggering location on.
 */
package com.batch.android;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;

import com.batch.android.json.JSONException;
import com.batch.android.json.JSONObject;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Receives {@link GeofencingEvent} intents and dispatches the geofence transitions
 */
@com.batch.android.a.a_2
public class GeofenceTransitionsIntentService extends IntentService
{
    /**
     * Passed to the IntentService constructor, which uses it to name the worker thread.
     */
    public static final String SERVICE_NAME = "GeofenceTransitionsIS";

    /**
     * Constructor
     */
    public GeofenceTransitionsIntentService()
    {
        super( SERVICE_NAME );
    }

    /**
     * Util - return the event data on a {@link Map}
     */
    private Map<String, Object> buildEventData( GeofencingEvent geofenceEvent )
    {
        // Get the location
        Location triggeringLocation = geofenceEvent.getTriggeringLocation();

        // Negative accuracy is reported as 0.0; Location.getAccuracy already returns 0.0 when no
        // accuracy is known.
        double param_acc = Math.max( 0.0, triggeringLocation.getAccuracy() );

        Map<String, Object> eventDatas = new HashMap<>();
        eventDatas.put( "lat", triggeringLocation.getLatitude() );
        eventDatas.put( "lng", triggeringLocation.getLongitude() );
        eventDatas.put( "type", "geofence" );
        eventDatas.put( "acc", param_acc );
        long time = triggeringLocation.getTime();
        // The date is only added when the fix has a positive timestamp, and it is stored as a
        // double, e.g. 1500 ms becomes 1500.0.
        if ( time > 0 )
        {
            eventDatas.put( "date", (double) triggeringLocation.getTime() );
        }

        return eventDatas;
    }

    /**
     * Handle a {@link GeofencingEvent}: track analytics and dispatch an event for the triggered geofences
     * @param geofenceEvent
     */
    public void handleGeofencingEvent( GeofencingEvent geofenceEvent )
    {
        if ( geofenceEvent == null )
        {
            // Nothing is tracked or dispatched when no event could be read from the intent.
            com.batch.android.c.p.a( "GeofenceTransitionIntentService triggered but did not received a geofencing event" );
            return;
        }

        if ( geofenceEvent.hasError() )
        {
            // An errored event is reduced to a message built from its error code, and none of its
            // geofences are processed.
            String errorMessage = com.batch.android.g.a.b.c_2.a( geofenceEvent.getErrorCode() );
            com.batch.android.c.p.a( errorMessage );
            return;
        }

        // Get the transition type.
        int geofenceTransition = geofenceEvent.getGeofenceTransition();

        // Get the geofence which triggered
        List<Geofence> triggerList = geofenceEvent.getTriggeringGeofences();

        // Build event data
        Map<String, Object> eventData = buildEventData( geofenceEvent );
        // Event data as JSON
        JSONObject jsonEventDatas = new JSONObject( eventData );

        // Returning here means no analytics, no dispatch and no global refresh handling for an
        // event without triggering geofences.
        if ( triggerList == null || triggerList.isEmpty() )
        {
            // Immediate return if no trigger detected
            return;
        }

        // Region Persistant data
        HashSet<String> geofencePersistantIdentifier = new HashSet<>( triggerList.size() );
        // Global refresh geofence
        boolean globalRefreshGeofenceTriggered = false;

        // Iterate over all triggered geofences
        for ( Geofence geofence : triggerList )
        {
            // The comparison is case-sensitive. The refresh geofence is only flagged, so it adds
            // no id to the set and gets no per-geofence analytics, even when other geofences
            // trigger with it.
            if ( geofence.getRequestId().equals( "GLOBAL_REFRESH_GEOFENCE" ) )
            {
                globalRefreshGeofenceTriggered = true;
                continue;
            }

            // The set drops duplicate ids, so a geofence listed twice is dispatched once but still
            // yields two analytics events below.
            geofencePersistantIdentifier.add( geofence.getRequestId() );

            // Any transition other than exit, dwell included, is tracked as an enter.
            String eventName = "_GEOFENCE_ENTER";
            if ( geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT )
            {
                eventName = "_GEOFENCE_EXIT";
            }

            // Internal Analytics
            try
            {
                // The same JSONObject is reused on every pass, so id and type are overwritten each
                // time; its string is taken right after, so each analytics event carries the
                // current geofence's id.
                jsonEventDatas.put( "id", geofence.getRequestId() );
                jsonEventDatas.put( "type", "zone" );
            }
            catch ( JSONException e )
            {
                com.batch.android.c.p.a( "Cannot put geofence id in jsonEventDatas", e );
            }

            Map<String, Object> jsonDatas = new HashMap<>();
            jsonDatas.put( "data", jsonEventDatas.toString() );

            // Analytics
            com.batch.android.i.g_2.g.a( eventName.toUpperCase( Locale.US ), jsonDatas );
        }

        if ( !geofencePersistantIdentifier.isEmpty() )
        {
            // Create Geofence Event
            com.batch.android.g.e.g_2 event = null;
            // Exit, or any value other than enter or dwell, builds an f_2; enter and dwell build
            // an e_2. Both get the full id set and the triggering location.
            if ( geofenceTransition != Geofence.GEOFENCE_TRANSITION_ENTER && geofenceTransition != Geofence.GEOFENCE_TRANSITION_DWELL )
            {
                event = new com.batch.android.g.e.f_2( geofencePersistantIdentifier, geofenceEvent.getTriggeringLocation() );
            }
            else
            { // TRANSITION_ENTER or TRANSITION_DWELL
                event = new com.batch.android.g.e.e_2( geofencePersistantIdentifier, geofenceEvent.getTriggeringLocation() );
            }

            // One event is dispatched for all ordinary geofences of this intent, not one per
            // geofence.
            com.batch.android.i.d_2.a().a( event );
        }

        /*
         * Global refresh geofence triggered:
         *  > Analytics : track the meta exit event
         *  > Location : hand the triggering location to the location helper
         */
        if ( globalRefreshGeofenceTriggered )
        {
            // Analytics
            Map<String, Object> jsonDatas = new HashMap<>();
            // A fresh JSONObject is built from the untouched map, so the meta event carries only
            // the location data, without the id and type written during the loop.
            jsonDatas.put( "data", new JSONObject( eventData ).toString() );
            com.batch.android.i.g_2.g.a( "_GEOFENCE_EXIT_META".toUpperCase( Locale.US ), jsonDatas );

            com.batch.android.g.a.b.e_2.a().a( this, geofenceEvent.getTriggeringLocation() );
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Batch.a runs after super.onCreate, while onDestroy calls Batch.b before super.onDestroy.
        Batch.a( this, true, false );
    }

    @Override
    public void onDestroy()
    {
        Batch.b( this, true, true );
        super.onDestroy();
    }

    @Override
    public void onHandleIntent( Intent intent )
    {
        // IntentService handles intents one at a time on its worker thread, so two intents to this
        // service are never processed at once.
        GeofencingEvent geofenceEvent = GeofencingEvent.fromIntent( intent );
        handleGeofencingEvent( geofenceEvent );
    }
}
