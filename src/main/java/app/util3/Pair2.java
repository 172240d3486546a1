package app.util3;

public class Pair2 {
    public final Object first;
    public final Object second;

    // Static factory method for easy creation
    public static Pair2 of(Object f, Object s) {
        // Same as the constructor; either element may be null.
        return new Pair2(f, s);
    }
    public Pair2(Object f, Object s){
        this.first = f;
        this.second = s;
    }

    @Override
    public String toString(){
       // A null element prints as null; of(1, 2) prints 1,2.
       return String.valueOf(first) + "," + String.valueOf(second);
    }
}
