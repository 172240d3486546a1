package com.batch.android;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.messages.EddystoneUid;
import com.google.android.gms.nearby.messages.IBeaconId;
import com.google.android.gms.nearby.messages.Message;
import com.google.android.gms.nearby.messages.MessageListener;
import com.google.android.gms.nearby.messages.MessagesOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Handles Nearby message intents on the IntentService worker thread and emits one enter event per
 * persisted beacon region that matches a found message. googleApiClient is static, so every
 * instance and caller shares one client.
 */
@com.batch.android.a.a_2
public class BeaconIntentService extends IntentService
{
    /**
     * This name is also passed to IntentService as the worker thread name.
     */
    public static final String SERVICE_NAME = "BeaconIS";

    /**
     * Shared {@link GoogleApiClient} instance
     */
    public static GoogleApiClient googleApiClient;

    /**
     * Constructor
     */
    public BeaconIntentService()
    {
        super( SERVICE_NAME );
    }

    /**
     * Connect a {@link GoogleApiClient}
     * if geofencing is compatible and the client is not null
     */
    private void connectClient( Context context, GoogleApiClient client )
    {
        // Connecting is skipped entirely unless b_2.a().c reports COMPATIBLE; a null client is
        // ignored.
        if ( com.batch.android.g.a.a.b_2.a().c( context ) == com.batch.android.g.a.a.b_2.a_2.COMPATIBLE )
        {
            if ( client != null )
            {
                client.connect();
            }
        }
    }

    /**
     * Disconnect a {@link GoogleApiClient}
     * if geofencing is compatible and the client is already connected
     */
    private void disconnectClient( Context context, GoogleApiClient client )
    {
        if ( com.batch.android.g.a.a.b_2.a().c( context ) == com.batch.android.g.a.a.b_2.a_2.COMPATIBLE )
        {
            // Only a client that is already connected is disconnected, so calling this twice is
            // harmless.
            if ( client != null && client.isConnected() )
            {
                client.disconnect();
            }
        }
    }

    /**
     * Retrieve the shared beacon {@link GoogleApiClient}, creating and connecting it if needed
     */
    public static GoogleApiClient getGoogleApiClient( Activity activity )
    {
        // The client is built once, from the first activity passed in, and every later caller
        // reuses it.
        if ( googleApiClient == null )
        {
            // Nearby messages with BLE permission (2)
            googleApiClient = new GoogleApiClient.Builder( activity )
                    .addApi( Nearby.MESSAGES_API, new MessagesOptions.Builder()
                            .setPermissions( 2 )
                            .build() )
                    .addConnectionCallbacks( new GoogleApiClient.ConnectionCallbacks()
                    {
                        @Override
                        public void onConnected( Bundle bundle )
                        {
                            // NOP
                        }

                        @Override
                        public void onConnectionSuspended( int i )
                        {
                            // NOP
                        }
                    } )
                    .build();
        }

        // The result of blockingConnect is not checked, so the returned client can still be
        // unconnected once the 5 seconds run out.
        if ( !googleApiClient.isConnected() )
        {
            // Blocking connect, waiting up to 5 seconds
            googleApiClient.blockingConnect( 5, TimeUnit.SECONDS );
        }

        return googleApiClient;

    }

    /**
     * Handle a found Nearby {@link Message} and dispatch events for the matching regions
     * @param message                   {@link Message} found by Nearby
     */
    public void handleMessageReception( Message message )
    {
        // Retrieve persisted Regions
        List<com.batch.android.g.a.a.a_2> regions = com.batch.android.g.a.a.b_2.a().b();

        // If regions are null, maybe not already loaded
        // Check if we have some to load, then try to refresh and load again
        if ( regions == null )
        {
            // Check if we're able to load them
            if ( !com.batch.android.g.a.b_2.a( getApplicationContext() ) )
            {
                return;
            }

            com.batch.android.g.a.b_2.b( getApplicationContext() );
            regions = com.batch.android.g.a.a.b_2.a().b();

            if ( regions == null )
            {
                return;
            }

        }

        // List of triggered region Ids
        List<String> triggeredRegionIdList = new ArrayList<>();

        // Only these two message types are matched. Any other type leaves the list empty and sends
        // nothing.
        if ( "__i_beacon_id".equals( message.getType() ) )
        {
            IBeaconId iBeaconId = IBeaconId.from( message );

            String receivedProximityId = iBeaconId.getProximityUuid().toString();
            short receivedMajor = iBeaconId.getMajor();
            short receivedMinor = iBeaconId.getMinor();

            // For each of the persisted beacons regions check if the one matching the message content
            for ( com.batch.android.g.a.a.a_2 region : regions )
            {
                if ( region instanceof com.batch.android.g.a.a.d_2 )
                {
                    com.batch.android.g.a.a.d_2 beaconRegion = (com.batch.android.g.a.a.d_2) region;
                    // Example: a region with this UUID, major 5 and a null minor matches 5/1 and
                    // 5/9, but not 6/1.
                    if ( receivedProximityId.equals( beaconRegion.b() ) )
                    {
                        // The minor is only checked when the major is set and matches
                        if ( beaconRegion.d() == null || ( beaconRegion.d().equals( receivedMajor )
                                && ( beaconRegion.c() == null || beaconRegion.c().equals( receivedMinor ) ) ) )
                        {
                            triggeredRegionIdList.add( region.a() );
                        }
                    }
                }
            }
        }
        else if ( "__eddystone_uid".equals( message.getType() ) )
        {
            EddystoneUid eddystone = EddystoneUid.from( message );
            String receivedNamespace = eddystone.getNamespace();
            String receivedInstance = eddystone.getInstance();

            // For each of the persisted beacons regions check if the one matching the message content
            for ( com.batch.android.g.a.a.a_2 region : regions )
            {
                if ( region instanceof com.batch.android.g.a.a.c_2 )
                {
                    com.batch.android.g.a.a.c_2 eddystoneRegion = (com.batch.android.g.a.a.c_2) region;
                    if ( receivedNamespace.equals( eddystoneRegion.b() ) )
                    {
                        // A null instance matches every instance in the namespace.
                        if ( eddystoneRegion.c() == null || eddystoneRegion.c().equals( receivedInstance ) )
                        {
                            triggeredRegionIdList.add( region.a() );
                        }
                    }
                }
            }
        }

        // For each found Region send an event broadcast
        for ( String regionIdentifier : triggeredRegionIdList )
        {
            // Invalid
            if ( regionIdentifier == null )
            {
                continue;
            }
            // Fresh maps are made for each region. The data value is the map's toString form, for
            // example {id=r1, type=beacon}, and the key order is not fixed.
            Map<String, Object> datas = new HashMap<>();
            Map<String, Object> jsonDatas = new HashMap<>();

            datas.put( "id", regionIdentifier );
            datas.put( "type", "beacon" );
            jsonDatas.put( "data", datas.toString() );

            // Analytics
            com.batch.android.i.g_2.g.a( "_GEOFENCE_ENTER", jsonDatas );
            // Event Dispatcher
            com.batch.android.i.d_2.a().a( new com.batch.android.g.e.a_2( regionIdentifier ) );
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Paired with Batch.b in onDestroy. Keep the two calls matched.
        Batch.a( this, true, false );
        if (googleApiClient != null) {
            // The service only connects a client that getGoogleApiClient has already created; it
            // never builds one itself.
            connectClient(this, googleApiClient);
        }
    }

    @Override
    public void onDestroy()
    {
        // Teardown runs in the reverse order of onCreate: disconnect first, then Batch.b.
        if (googleApiClient != null) {
            disconnectClient(this, googleApiClient);
        }
        Batch.b( this, true, true );
        super.onDestroy();
    }

    @Override
    public void onHandleIntent( Intent intent )
    {
        // Dispatch the Nearby messages contained in the intent
        Nearby.Messages.handleIntent( intent, new MessageListener()
        {
            @Override
            public void onFound( Message message )
            {
                handleMessageReception( message );
            }
            @Override
            public void onLost( Message message )
            {
                com.batch.android.c.p.c( false, "Lost message via PendingIntent: " + message );
            }
        } );
    }
}
