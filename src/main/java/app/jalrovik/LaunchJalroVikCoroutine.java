package app.jalrovik;

import com.galnerel.edit.studio.MainActivity;

import eb.c0_2;
import eb.z_2;

import ha.n_2;

import ka.c_2;

import ma.i_2;

import ta.p_2;

import app.util.ResultUtils;

// 클래스 정의
public final class LaunchJalroVikCoroutine extends i_2 implements p_2 {

    // 필드 선언
    public Object scope;
    public final MainActivity activity;

    // 생성자
    public LaunchJalroVikCoroutine(MainActivity mainActivity, c_2 completion) {
        // The 2 matches the two arguments taken by invoke: the scope and the completion.
        super(2, completion);
        this.activity = mainActivity;
    }

    // Continuation 객체 생성
    public final c_2 create(Object obj, c_2 completion) {
        LaunchJalroVikCoroutine continuation = new LaunchJalroVikCoroutine(activity, completion);
        // The scope passed to create is kept so invokeSuspend can start the child jobs in it.
        continuation.scope = obj;
        return continuation;
    }

    // 코루틴 실행
    public final Object invoke(Object obj, Object obj2) {
        return ((LaunchJalroVikCoroutine) create((z_2) obj, (c_2) obj2)).invokeSuspend(n_2.a);
    }

    // 코루틴 실행 (suspend 부분)
    public final Object invokeSuspend(Object result) {
        la.a coroutineSuspendState = la.a.COROUTINE_SUSPENDED;

        // A failure result is rethrown before any job starts.
        ResultUtils.throwOnFailure(result);
        z_2 scope = (z_2) this.scope;

        // Every job below gets the same flags value.
        int flags = 3;

        // 하나의 스코프에서 여러 코루틴 실행
        c0_2.l(scope, null, (p_2) new ObserveConfigJob(activity, null), flags);
        // All five observers share the scope and activity, each with a null completion. This body
        // never returns the suspended marker, so it finishes in one step.
        c0_2.l(scope, null, new ObserveAppsJob(activity, null), flags);
        c0_2.l(scope, null, new ObserveLayersJob(activity, null), flags);
        c0_2.l(scope, null, new ObserveSelectionJob(activity, null), flags);
        c0_2.l(scope, null, new ObserveStateJob(activity, null), flags);

        return n_2.a;
    }
}
