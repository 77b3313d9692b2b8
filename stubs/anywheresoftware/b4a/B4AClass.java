package anywheresoftware.b4a;

/** Stand-in for B4A's B4AClass: a class module, initialized once its BA is set. */
public interface B4AClass {
    boolean IsInitialized();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public boolean IsInitialized() {
            return ba != null;
        }
    }
}
