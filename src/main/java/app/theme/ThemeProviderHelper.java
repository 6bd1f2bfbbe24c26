/*
 * Bundles several unrelated helpers behind two untyped slots, primary and secondary, whose
 * contents are fixed by the constructor used and read back by casting in each method. Depending on
 * those slots an instance acts as a linked FIFO queue (enqueue, poll, take), a keyed registry of
 * entries (listFor, collectMatching), a per-key lock counter (releaseLock), an sRGB to Lab
 * converter, a Delaunay triangulator (triangulate driving legalizeEdge), a content URI builder for
 * a resolved provider, a billing setup listener or a bitmap decode and encode hook. A method only
 * works on an instance whose slots hold the types it casts to; any other pairing fails with
 * ClassCastException. Synchronized methods share the instance monitor, so the queue, registry and
 * lock table are guarded by the same lock.
 */
package app.theme;

import app.animation.MainTaskRunnable;
import app.animation.ActionHandler;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorSpace;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.graphics.ColorUtils;

import com.android.customization.model.color.ColorLoadTask;
import com.welrovan.theme.store.ThemeLatestView;

import streams.StreamErrorHolder;

import triangulation.EdgeDistance;
import triangulation.Triangle;
import triangulation.TriangleSet;
import triangulation.TriangulationException;
import triangulation.Vector2;

import adview.QueueEntry;

import imaging.DrawableFactory;
import imaging.FileEncoder;

import java.util.Objects;

import resources.DrawableRef;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.billing.BillingManager;
import app.billing.PurchaseTask;

import app.callbacks.CallbackAdapter;

import common.BitmapCallback;
import util.Preconditions;

import decoding.BitmapFileEncoder;
import decoding.DecodeListener;
import decoding.MarkableStream;
import decoding.PooledBitmap;

import uri.IconStrokeUriProvider;

import locks.LockObj;

import pool.BitmapRecycler;

import registry.RegistryEntry;

import util.ResultUtils;

import app.support.BackListener;

import app.launcher.util.ExecutorHolder;
import app.launcher.util.WallpaperRequest;

/**
 * Implements several callback interfaces at once; only the callbacks that match how the instance
 * was constructed can run without a cast failure.
 */
public final class ThemeProviderHelper implements BackListener, FileEncoder, DecodeListener, BitmapCallback,
        com.android.billingclient.api.BillingClientStateListener {

    /**
     * Second slot: the queue tail, the registry map, the triangle set, the resolved ProviderInfo,
     * the BillingManager and so on, depending on the constructor.
     */
    public Object secondary;
    /**
     * First slot: the queue head, the registry key list, the lock map, the point list, the colour
     * connector, the pending billing action and so on, depending on the constructor.
     */
    public Object primary;

    /**
     * Squared Euclidean distance between two colours given as three components.
     */
    public static float distanceSquared(float[] first, float[] second) {
        // Differences are taken in double before squaring and the sum is narrowed to float; for
        // example (50, 0, 0) and (53, 4, 0) give 9 + 16 + 0 = 25. Only the first three elements
        // are read, and no square root is taken, so the value ranks distances but is not the
        // distance itself.
        double d0 = first[0] - second[0];
        double d1 = first[1] - second[1];
        double d2 = first[2] - second[2];
        return (float) (d2 * d2 + (d1 * d1 + d0 * d0));
    }

    /**
     * Expects secondary to hold a StreamErrorHolder; when it has recorded an IOException, the
     * decoded bitmap is first handed back to the recycler and then the exception is thrown.
     */
    @Override
    public void checkLoadError(Bitmap bitmap, BitmapRecycler recycler) {
        try {
            IOException exception = ((StreamErrorHolder) this.secondary).exception;
            if (exception != null) {
                if (bitmap != null) {
                    recycler.recycle(bitmap);
                }
                throw exception;
            }
        } catch (Throwable th) {
            // Rethrows whatever was caught unchanged, letting the checked IOException leave a
            // method that does not declare it.
            throw sneakyThrow(th);
        }
    }

    /**
     * Expects secondary to be a ThemeLatestView and primary an ArrayList of replacement items; the
     * clear and addAll run under the lock of the view's item list, so other code synchronizing on
     * that list never sees it half filled.
     */
    @Override
    public void back(String str) {
        synchronized (((ThemeLatestView) this.secondary).items) {
            ((ThemeLatestView) this.secondary).items.clear();
            ((ThemeLatestView) this.secondary).items.addAll((ArrayList) this.primary);
        }
        ((ThemeLatestView) this.secondary).items.size();
        ThemeLatestView themeLatestView = (ThemeLatestView) this.secondary;
        themeLatestView.getClass();
        // The refresh is queued through the view's post with code 9 instead of being run inline.
        themeLatestView.post(new MainTaskRunnable(themeLatestView, 9));
    }

    /**
     * Queue mode: primary is the head and secondary the tail, both null when empty. A null tail
     * with a non-null head would mean a broken chain, so it is rejected; otherwise the task
     * becomes both ends of an empty queue or is linked after the current tail. For example
     * enqueuing A then B leaves head A, tail B and A.next = B.
     */
    public synchronized void enqueue(QueueEntry task) {
        QueueEntry tail = (QueueEntry) this.secondary;
        if (tail == null) {
            if (!(((QueueEntry) this.primary) == null)) {
                throw new IllegalStateException("Head present, but no tail");
            }
            this.secondary = task;
            this.primary = task;
        } else {
            tail.next = task;
            this.secondary = task;
        }
        // Wakes any thread waiting in take on this monitor.
        notifyAll();
    }

    /**
     * Expects primary to be a MarkableStream; under the stream's own lock the mark limit is raised
     * to the current buffer length, so a mark stays usable for as much data as that buffer holds.
     */
    @Override
    public void rewind() {
        MarkableStream stream = (MarkableStream) this.primary;
        synchronized (stream) {
            stream.markLimit = stream.buffer.length;
        }
    }

    /**
     * With colour-space support, primary is the sRGB to CIE Lab connector built by the type-13
     * constructor, and each channel is scaled to 0..1 first (red 255 becomes 1.0, red 51 becomes
     * 0.2).
     */
    public float[] toLab(int color) {
        if (ResultUtils.isColorSpaceSupported()) {
            return ((ColorSpace.Connector) this.primary).transform(Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f);
        }
        // Without that support primary is null and is not touched; ColorUtils takes the 0..255
        // channels directly and its double results are narrowed to float.
        double[] lab = new double[3];
        ColorUtils.RGBToLAB(Color.red(color), Color.green(color), Color.blue(color), lab);
        float[] result = new float[3];
        for (int i = 0; i < 3; i++) {
            result[i] = (float) lab[i];
        }
        return result;
    }

    /**
     * Expects primary to be a WallpaperRequest and secondary a Rect; a null bitmap is reported as
     * an error with no cause and nothing is scheduled.
     */
    @Override
    public void processBitmap(Bitmap bitmap) {
        WallpaperRequest wallpaperRequest = (WallpaperRequest) this.primary;
        if (bitmap == null) {
            wallpaperRequest.reportError(null);
            return;
        }
        // Colour loading runs on the shared executor, passing the bitmap, the constant 6, the rect
        // and the request.
        ExecutorHolder.EXECUTOR.execute(new ColorLoadTask(bitmap, 6, (Rect) this.secondary, wallpaperRequest));
    }

    /**
     * Stores first in primary and second in secondary, the reverse of the two-argument
     * constructor; flag is not stored.
     */
    public ThemeProviderHelper(Object first, Object second, boolean flag) {
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Registry mode (type 15): primary lists keys in the order first requested and secondary maps
     * each key to its entries. The contains check keeps each key once while preserving order, the
     * list is created on first use, and the live list is returned so entries the caller adds land
     * in the registry.
     */
    public synchronized List listFor(String str) {
        if (!((ArrayList) this.primary).contains(str)) {
            ((ArrayList) this.primary).add(str);
        }
        List arrayList = (List) ((HashMap) this.secondary).get(str);
        if (arrayList == null) {
            arrayList = new ArrayList();
            ((HashMap) this.secondary).put(str, arrayList);
        }
        return arrayList;
    }

    /**
     * Returns 2 whatever factory is passed.
     */
    @Override
    public int getPriority(DrawableFactory drawableFactory) {
        return 2;
    }

    /**
     * Walks keys in registry order, then entries in list order, so results follow that order. An
     * entry matches when its dataClass is the requested dataClass or a supertype of it and its
     * resourceClass is the requested resourceClass or a subtype; for example an entry (Object,
     * BitmapDrawable) matches a query (String, Drawable). Each resource class is added only once,
     * at its first match; keys without a list are skipped, and an empty registry gives an empty
     * list.
     */
    public synchronized ArrayList collectMatching(Class dataClass, Class resourceClass) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator it = ((ArrayList) this.primary).iterator();
        while (it.hasNext()) {
            List<RegistryEntry> list = (List) ((HashMap) this.secondary).get((String) it.next());
            if (list != null) {
                for (RegistryEntry entry : list) {
                    boolean handles;
                    if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)) {
                        handles = true;
                    } else {
                        handles = false;
                    }
                    if (handles && !arrayList.contains(entry.resourceClass)) {
                        arrayList.add(entry.resourceClass);
                    }
                }
            }
        }
        return arrayList;
    }

    public Uri buildContentUri(String suffix) {
        return new Uri.Builder()
                .scheme("content")
                .authority(((ProviderInfo) this.secondary).authority)
                .appendPath(suffix)
                .build();

    }

    /**
     * Flips the edge when the point lies inside the circumcircle of the neighbouring triangle.
     */
    public void legalizeEdge(Triangle triangle, ActionHandler edge, Vector2 point) {
        // Expects secondary to be the TriangleSet being built; a null neighbour means no triangle
        // lies on the far side of the edge, so there is nothing to flip.
        Triangle neighbour = ((TriangleSet) this.secondary).findNeighbour(triangle, edge);
        if (neighbour != null) {
            Vector2 vertexA = neighbour.a;
            double ax = vertexA.x;
            double px = point.x;
            double adx = ax - px;
            Vector2 vertexB = neighbour.b;
            double bx = vertexB.x;
            double bdx = bx - px;
            Vector2 vertexC = neighbour.c;
            double cx = vertexC.x;
            double cdx = cx - px;
            double ay = vertexA.y;
            double py = point.y;
            double ady = ay - py;
            double by = vertexB.y;
            double bdy = by - py;
            double cy = vertexC.y;
            double cdy = cy - py;
            // Lifted coordinates: each neighbour vertex's squared distance from the point, used as
            // the third column of the in-circle determinant.
            double aLift = ady * ady + adx * adx;
            double bLift = bdy * bdy + bdx * bdx;
            double cLift = cdy * cdy + cdx * cdx;
            // Expansion of the 3x3 determinant with rows (dx, dy, lift) for a, b and c relative to
            // the point; its sign tells whether the point lies inside the neighbour's
            // circumcircle.
            double determinant = aLift * bdx * cdy + (ady * bLift * cdx + adx * bdy * cLift) - aLift * bdy * cdx - ady * bdx * cLift - adx * bLift * cdy;
            // The orientation of a, b, c picks which sign means inside, so either winding works.
            // For a(0,0), b(2,0), c(0,2) and point (1,1) the orientation is 4 and the determinant
            // 8, so the edge is flipped.
            if ((by - cy) * (ax - cx) - (ay - cy) * (bx - cx) > 0.0d ? determinant > 0.0d : determinant < 0.0d) {
                ((TriangleSet) this.secondary).triangles.remove(triangle);
                ((TriangleSet) this.secondary).triangles.remove(neighbour);
                // Flip: the two triangles sharing the edge become two sharing the diagonal from
                // the neighbour's far vertex to the point.
                Vector2 opposite = neighbour.oppositeVertex(edge);
                Vector2 first = (Vector2) edge.first;
                Triangle firstTriangle = new Triangle(opposite, first, point);
                Vector2 second = (Vector2) edge.second;
                Triangle secondTriangle = new Triangle(opposite, second, point);
                ((TriangleSet) this.secondary).add(firstTriangle);
                ((TriangleSet) this.secondary).add(secondTriangle);
                // The flip exposes two new outer edges that may now fail the test, so each is
                // legalized recursively; recursion stops at a hull edge or when the test passes.
                legalizeEdge(firstTriangle, new ActionHandler(opposite, 4, first, false), point);
                legalizeEdge(secondTriangle, new ActionHandler(opposite, 4, second, false), point);
            }
        }
    }

    /**
     * Expects resource to wrap a BitmapDrawable; its bitmap is wrapped with the recycler from
     * primary and encoding is delegated to the encoder in secondary, whose result is returned.
     */
    @Override
    public boolean encodeBitmap(Object resource, File file, DrawableFactory options) {
        DrawableRef drawableRef = (DrawableRef) resource;
        PooledBitmap pooledBitmap = new PooledBitmap(((BitmapDrawable) drawableRef.get()).getBitmap(), (BitmapRecycler) this.primary);
        return ((BitmapFileEncoder) this.secondary).encodeBitmap(pooledBitmap, file, options);
    }

    /** The billing kind (primary the pending action, secondary its BillingManager): setup ended. */
    @Override
    public void onBillingSetupFinished(com.android.billingclient.api.BillingResult result) {
        handlePurchaseResult(result);
    }

    /**
     * Later checks of connected see false after the service drops.
     */
    @Override
    public void onBillingServiceDisconnected() {
        ((BillingManager) this.secondary).connected = false;
    }

    /**
     * Billing mode: primary is the pending action and secondary its BillingManager. Response code
     * 0 is the billing client's success code; connected is set before the action runs, so the
     * action already sees the connection as up.
     */
    public void handlePurchaseResult(com.android.billingclient.api.BillingResult result) {
        int responseCode = result.getResponseCode();
        Runnable runnable = (Runnable) this.primary;
        BillingManager billingManager = (BillingManager) this.secondary;
        if (responseCode == 0) {
            billingManager.connected = true;
            runnable.run();
        } else if (runnable instanceof PurchaseTask) {
            // For a PurchaseTask with an attached activity, a failed setup sends the fail
            // broadcast, limited to this package by setPackage.
            if (billingManager.activity != null) {
                // On failure, actions that are not a PurchaseTask, or a PurchaseTask without an
                // activity, are dropped without a retry.
                Intent intent = new Intent("com.welrovan.plauncher.SEND_PURCHASE_FAIL_INTENT");
                intent.setPackage("com.welrovan.plauncher");
                billingManager.activity.sendBroadcast(intent);
            }
        } else {
            billingManager.getClass();
        }
        billingManager.getClass();
    }

    /**
     * Removes and returns the head, or null when empty; when the last entry leaves, the tail is
     * cleared too, keeping the invariant that enqueue checks.
     */
    public synchronized QueueEntry poll() {
        QueueEntry head;
        head = (QueueEntry) this.primary;
        if (head != null) {
            this.primary = head.next;
            if (this.primary == null) {
                this.secondary = null;
            }
        }
        return head;
    }

    /**
     * Waits only once, for at most 1000 ms, when empty, releasing the monitor so enqueue can run
     * and wake it early; then it polls, so it can still return null after a timeout.
     */
    public synchronized QueueEntry take() throws InterruptedException {
        if (((QueueEntry) this.primary) == null) {
            wait(1000);
        }
        return poll();
    }

    /**
     * Lock table mode (default int constructor): primary maps keys to LockObj and secondary is the
     * CallbackAdapter that receives released entries. The count is dropped under this instance's
     * monitor; at 0 the entry is removed and handed to the adapter. For example a count of 2
     * becomes 1 and the entry stays, while a count of 1 becomes 0 and it is removed.
     */
    public void releaseLock(String safeKey) {
        LockObj lockObj;
        synchronized (this) {
            Object obj = ((HashMap) this.primary).get(safeKey);
            Preconditions.checkNotNull(obj, "Argument must not be null");
            lockObj = (LockObj) obj;
            int held = lockObj.interestedThreads;
            // A count below 1 means more releases than acquisitions for this key, so it is
            // rejected with both values in the message.
            if (held < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + lockObj.interestedThreads);
            }
            lockObj.interestedThreads = held - 1;
            if (lockObj.interestedThreads == 0) {
                LockObj removed = (LockObj) ((HashMap) this.primary).remove(safeKey);
                // Guards that the map entry removed is the same object whose count reached zero.
                if (!removed.equals(lockObj)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lockObj + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                ((CallbackAdapter) this.secondary).release(removed);
            }
        }
        // The per-key lock is unlocked after the bookkeeping and outside this instance's monitor.
        lockObj.lock.unlock();
    }

    /**
     * Builds a Delaunay triangulation of the points by incremental insertion and edge flipping.
     */
    public void triangulate() throws TriangulationException {
        // Triangulation mode: primary holds the Vector2 points and secondary the TriangleSet,
        // which is created or emptied, so each call starts from scratch.
        TriangleSet existing = (TriangleSet) this.secondary;
        if (existing == null) {
            this.secondary = new TriangleSet(0);
        } else {
            existing.triangles.clear();
        }
        ArrayList points = (ArrayList) this.primary;
        // A null list or fewer than three points cannot form a triangle and is rejected before any
        // work is done.
        if (points == null || points.size() < 3) {
            throw new TriangulationException("Less than three points in point set.");
        }
        // The super triangle is sized from the largest x or y value; for a maximum of 10 the
        // extent is 160 and the vertices are (0, 480), (480, 0) and (-480, -480), so it encloses
        // every point.
        double maxCoordinate = 0.0d;
        for (Vector2 point : (ArrayList<Vector2>) this.primary) {
            maxCoordinate = Math.max(Math.max(point.x, point.y), maxCoordinate);
        }
        double extent = maxCoordinate * 16.0d;
        double far = 3.0d * extent;
        Vector2 top = new Vector2(0.0d, far);
        Vector2 right = new Vector2(far, 0.0d);
        double near = extent * -3.0d;
        Vector2 bottomLeft = new Vector2(near, near);
        Triangle superTriangle = new Triangle(top, right, bottomLeft);
        ((TriangleSet) this.secondary).add(superTriangle);
        // Points are inserted one at a time, in list order, into the current triangulation.
        for (int i = 0; i < ((ArrayList) this.primary).size(); i++) {
            TriangleSet triangleSet = (TriangleSet) this.secondary;
            Vector2 point = (Vector2) ((ArrayList) this.primary).get(i);
            Iterator it = triangleSet.triangles.iterator();
            Triangle containing;
            while (true) {
                if (!it.hasNext()) {
                    containing = null;
                    break;
                }
                containing = (Triangle) it.next();
                Vector2 vertexA = containing.a;
                Vector2 fromA = point.sub(vertexA);
                Vector2 vertexB = containing.b;
                Vector2 edgeAb = vertexB.sub(vertexA);
                // Cross products of each edge with the vector from its start vertex to the point;
                // equal signs on all three edges mean the point lies strictly inside.
                double crossAb = fromA.y * edgeAb.x - fromA.x * edgeAb.y;
                Vector2 fromB = point.sub(vertexB);
                Vector2 vertexC = containing.c;
                Vector2 edgeBc = vertexC.sub(vertexB);
                double crossBc = fromB.y * edgeBc.x - fromB.x * edgeBc.y;
                // A point exactly on an edge gives a zero cross product, whose signum differs, so
                // no containing triangle is found and the edge path below handles it.
                if (Math.signum(crossAb) == Math.signum(crossBc)) {
                    Vector2 fromC = point.sub(vertexC);
                    Vector2 edgeCa = vertexA.sub(vertexC);
                    double crossCa = fromC.y * edgeCa.x - fromC.x * edgeCa.y;
                    if (Math.signum(crossAb) == Math.signum(crossCa)) {
                        break;
                    }
                }
            }
            // Inside case: the containing triangle is split into three around the point and each
            // of its old edges is legalized.
            if (containing != null) {
                ((TriangleSet) this.secondary).triangles.remove(containing);
                Vector2 vertexA = containing.a;
                Vector2 vertexB = containing.b;
                Triangle first = new Triangle(vertexA, vertexB, (Vector2) ((ArrayList) this.primary).get(i));
                Vector2 vertexC = containing.c;
                Triangle second = new Triangle(vertexB, vertexC, (Vector2) ((ArrayList) this.primary).get(i));
                Triangle third = new Triangle(vertexC, vertexA, (Vector2) ((ArrayList) this.primary).get(i));
                ((TriangleSet) this.secondary).add(first);
                ((TriangleSet) this.secondary).add(second);
                ((TriangleSet) this.secondary).add(third);
                legalizeEdge(first, new ActionHandler(vertexA, 4, vertexB, false), (Vector2) ((ArrayList) this.primary).get(i));
                legalizeEdge(second, new ActionHandler(vertexB, 4, vertexC, false), (Vector2) ((ArrayList) this.primary).get(i));
                legalizeEdge(third, new ActionHandler(vertexC, 4, vertexA, false), (Vector2) ((ArrayList) this.primary).get(i));
            } else {
                TriangleSet candidates = (TriangleSet) this.secondary;
                Vector2 target = (Vector2) ((ArrayList) this.primary).get(i);
                candidates.getClass();
                ArrayList nearestEdges = new ArrayList();
                for (Triangle triangle : (ArrayList<Triangle>) candidates.triangles) {
                    Vector2 vertexA = triangle.a;
                    Vector2 vertexB = triangle.b;
                    ActionHandler edgeAb = new ActionHandler(vertexA, 4, vertexB, false);
                    Vector2 ab = vertexB.sub(vertexA);
                    // Projection parameter of the point onto the segment, clamped to 0..1 so the
                    // nearest point stays on the segment; projecting (3, 0) onto (0,0)-(2,0) gives
                    // t = 1.5, clamped to 1, nearest point (2, 0), distance 1.
                    double tAb = target.sub(vertexA).dot(ab) / ab.dot(ab);
                    if (tAb < 0.0d) {
                        tAb = 0.0d;
                    } else if (tAb > 1.0d) {
                        tAb = 1.0d;
                    }
                    double dxAb = vertexA.x + ab.x * tAb - target.x;
                    double dyAb = vertexA.y + ab.y * tAb - target.y;
                    double distanceAb = Math.sqrt(dyAb * dyAb + dxAb * dxAb);
                    Vector2 vertexC = triangle.c;
                    ActionHandler edgeBc = new ActionHandler(vertexB, 4, vertexC, false);
                    Vector2 bc = vertexC.sub(vertexB);
                    double tBc = target.sub(vertexB).dot(bc) / bc.dot(bc);
                    if (tBc < 0.0d) {
                        tBc = 0.0d;
                    } else if (tBc > 1.0d) {
                        tBc = 1.0d;
                    }
                    double dxBc = vertexB.x + bc.x * tBc - target.x;
                    double dyBc = vertexB.y + bc.y * tBc - target.y;
                    double distanceBc = Math.sqrt(dyBc * dyBc + dxBc * dxBc);
                    ActionHandler edgeCa = new ActionHandler(vertexC, 4, vertexA, false);
                    Vector2 ca = vertexA.sub(vertexC);
                    double tCa = target.sub(vertexC).dot(ca) / ca.dot(ca);
                    if (tCa < 0.0d) {
                        tCa = 0.0d;
                    } else if (tCa > 1.0d) {
                        tCa = 1.0d;
                    }
                    double dxCa = vertexC.x + ca.x * tCa - target.x;
                    double dyCa = vertexC.y + ca.y * tCa - target.y;
                    double distanceCa = Math.sqrt(dyCa * dyCa + dxCa * dxCa);
                    EdgeDistance[] options = {new EdgeDistance(edgeAb, distanceAb), new EdgeDistance(edgeBc, distanceBc), new EdgeDistance(edgeCa, distanceCa)};
                    // Each triangle contributes its first edge after sorting by EdgeDistance's own
                    // ordering, and the overall first edge after sorting is used.
                    Arrays.sort(options);
                    nearestEdges.add(options[0]);
                }
                EdgeDistance[] sorted = new EdgeDistance[nearestEdges.size()];
                nearestEdges.toArray(sorted);
                Arrays.sort(sorted);
                ActionHandler edge = sorted[0].edge;
                Iterator edgeIterator = ((TriangleSet) this.secondary).triangles.iterator();
                Triangle first;
                // Finds the first triangle containing that edge, then its neighbour across it.
                do {
                    if (!edgeIterator.hasNext()) {
                        first = null;
                        break;
                    }
                    first = (Triangle) edgeIterator.next();
                } while (!first.containsEdge(edge));
                Triangle second = ((TriangleSet) this.secondary).findNeighbour(first, edge);
                Vector2 firstOpposite = first.oppositeVertex(edge);
                Vector2 secondOpposite = second.oppositeVertex(edge);
                ((TriangleSet) this.secondary).triangles.remove(first);
                ((TriangleSet) this.secondary).triangles.remove(second);
                Vector2 edgeStart = (Vector2) edge.first;
                Triangle startFirst = new Triangle(edgeStart, firstOpposite, (Vector2) ((ArrayList) this.primary).get(i));
                Vector2 edgeEnd = (Vector2) edge.second;
                Triangle endFirst = new Triangle(edgeEnd, firstOpposite, (Vector2) ((ArrayList) this.primary).get(i));
                Triangle startSecond = new Triangle(edgeStart, secondOpposite, (Vector2) ((ArrayList) this.primary).get(i));
                Triangle endSecond = new Triangle(edgeEnd, secondOpposite, (Vector2) ((ArrayList) this.primary).get(i));
                ((TriangleSet) this.secondary).add(startFirst);
                ((TriangleSet) this.secondary).add(endFirst);
                ((TriangleSet) this.secondary).add(startSecond);
                ((TriangleSet) this.secondary).add(endSecond);
                // Each of the four new triangles has an outer edge from an end of the split edge
                // to an opposite vertex, and each is legalized against the inserted point.
                legalizeEdge(startFirst, new ActionHandler(edgeStart, 4, firstOpposite, false), (Vector2) ((ArrayList) this.primary).get(i));
                legalizeEdge(endFirst, new ActionHandler(edgeEnd, 4, firstOpposite, false), (Vector2) ((ArrayList) this.primary).get(i));
                legalizeEdge(startSecond, new ActionHandler(edgeStart, 4, secondOpposite, false), (Vector2) ((ArrayList) this.primary).get(i));
                legalizeEdge(endSecond, new ActionHandler(edgeEnd, 4, secondOpposite, false), (Vector2) ((ArrayList) this.primary).get(i));
            }
        }
        ((TriangleSet) this.secondary).removeTrianglesWith(superTriangle.a);
        ((TriangleSet) this.secondary).removeTrianglesWith(superTriangle.b);
        ((TriangleSet) this.secondary).removeTrianglesWith(superTriangle.c);
    }

    /**
     * Type 16 stores an IconStrokeUriProvider in secondary; any other type resolves the
     * "<package>.grid_control" content provider into secondary for buildContentUri. In both cases
     * primary is the context.
     */
    public ThemeProviderHelper(Context context, int type) {
        switch (type) {
            case 16:
                new ArrayList();
                this.secondary = new IconStrokeUriProvider(context);
                this.primary = context;
                break;
            default:
                this.primary = context;
                Intent intent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME");
                context.getPackageManager().resolveActivity(intent, 65664);
                String authority = context.getPackageName() + ".grid_control";
                ProviderInfo providerInfo;
                if (TextUtils.isEmpty(authority)) {
                    providerInfo = null;
                } else {
                    providerInfo = context.getPackageManager().resolveContentProvider(authority, 0);
                }
                this.secondary = providerInfo;
                Objects.toString(providerInfo);
                // A provider whose read permission this context has not been granted
                // (checkSelfPermission does not return 0, PERMISSION_GRANTED) is discarded, so
                // secondary stays null.
                if (!(providerInfo == null || TextUtils.isEmpty(providerInfo.readPermission) || context.checkSelfPermission(providerInfo.readPermission) == 0)) {
                    this.secondary = null;
                }
                break;
        }
    }

    /**
     * Stores first in secondary and second in primary, the reverse of the three-argument
     * constructor.
     */
    public ThemeProviderHelper(Object first, Object second) {
        this.secondary = first;
        this.primary = second;
    }

    /**
     * Type 9 gives two empty lists; 13 gives the sRGB to Lab connector in primary and the Lab to
     * sRGB connector in secondary, or two nulls without colour-space support; 15 gives the key
     * list and map used by listFor and collectMatching; any other type gives the lock map and
     * adapter used by releaseLock.
     */
    public ThemeProviderHelper(int type) {
        switch (type) {
            case 9:
                this.primary = new ArrayList();
                this.secondary = new ArrayList();
                return;
            case 13:
                if (ResultUtils.isColorSpaceSupported()) {
                    this.primary = ColorSpace.connect(ColorSpace.get(ColorSpace.Named.SRGB), ColorSpace.get(ColorSpace.Named.CIE_LAB));
                    this.secondary = ColorSpace.connect(ColorSpace.get(ColorSpace.Named.CIE_LAB), ColorSpace.get(ColorSpace.Named.SRGB));
                    return;
                }
                this.primary = null;
                this.secondary = null;
                return;
            case 15:
                this.primary = new ArrayList();
                this.secondary = new HashMap();
                return;
            default:
                this.primary = new HashMap();
                this.secondary = new CallbackAdapter(9);
                return;
        }
    }

    /**
     * Leaves both slots null, which is the empty state the queue methods expect.
     */
    public ThemeProviderHelper() {}

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased and checks nothing, so the original throwable
        // propagates as is; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
