package IVue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Action listener that invokes a named method on an object by reflection.
 */
public class MethodCallAction implements ActionListener {
    private Method method = null;
    private Object object;
    private Object[] params;


    private MethodCallAction() {
    }

    private MethodCallAction(Object object, Method method, Object[] params) {
        this.object = object;
        this.method = method;
        this.params = params;
    }

    private MethodCallAction(Object object, Method method) {
         this(object, method, new Object[0]);
    }

    MethodCallAction(Object object, String methodName) {
         this(object, methodName, new Class[0], new Object[0]);
    }

    private MethodCallAction(Object object, String methodName, Class[] paramTypes, Object[] params) {
          this.object = object;
          this.params = params;

          try {
              // getMethod finds only public methods, inherited ones included, matched on the exact
              // parameter types; if none matches, the action cannot be made.
              method = object.getClass().getMethod(methodName, paramTypes);
          } catch (NoSuchMethodException e) {
              throw new IllegalArgumentException(methodName + ": " + e, e);
          }
     }

    public void actionPerformed(ActionEvent evt) {
        try {
            // The same params array is passed on every event, so the target is always called with
            // the same arguments.
            method.invoke(object, params);
        } catch (InvocationTargetException e) {
            // Exceptions thrown by the target arrive wrapped; the cause is printed and not
            // rethrown, so nothing propagates out of the listener.
            System.err.println(method.getName() + ": " + e.getTargetException());
            e.printStackTrace(System.err);
        } catch (IllegalAccessException e) {
            System.err.println(method.getName() + ": " + e );
        }
    }
}
