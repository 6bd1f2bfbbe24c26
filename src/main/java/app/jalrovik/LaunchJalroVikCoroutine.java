/*
 * Coroutine body that, given a scope, launches five child jobs for MainActivity (config, apps,
 * layers, selection and state) and returns Unit at once without suspending. create makes a fresh
 * instance with the same activity and records the scope. invoke builds that instance and runs its
 * body directly, so each start works on its own copy.
 */
package app.jalrovik;

import com.galnerel.edit.studio.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

// 클래스 정의
public final class LaunchJalroVikCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // 필드 선언
    public Object scope;
    public final MainActivity activity;

    // 생성자
    public LaunchJalroVikCoroutine(MainActivity mainActivity, Continuation completion) {
        // Arity 2 matches Function2's two arguments, the scope and the continuation.
        super(2, completion);
        this.activity = mainActivity;
    }

    // Continuation 객체 생성
    public final Continuation create(Object obj, Continuation completion) {
        LaunchJalroVikCoroutine continuation = new LaunchJalroVikCoroutine(activity, completion);
        // The stored object becomes the scope that invokeSuspend launches into; it must be a
        // CoroutineScope or the cast there fails.
        continuation.scope = obj;
        return continuation;
    }

    // 코루틴 실행
    public final Object invoke(Object obj, Object obj2) {
        // A new instance per call means one lambda object can be started in several scopes without
        // sharing the scope field.
        return ((LaunchJalroVikCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // 코루틴 실행 (suspend 부분)
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspendState = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows a failed resume value before any child is launched.
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;

        int flags = 3;

        // 하나의 스코프에서 여러 코루틴 실행
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new ObserveConfigJob(activity, null));
        // Each child keeps the scope's context through EmptyCoroutineContext, is started in this
        // order with CoroutineStart.DEFAULT, and gets a null completion because launch supplies
        // its own.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new ObserveAppsJob(activity, null));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new ObserveLayersJob(activity, null));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new ObserveSelectionJob(activity, null));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new ObserveStateJob(activity, null));

        // Returning Unit instead of the suspended marker ends this body at once.
        return Unit.INSTANCE;
    }
}
