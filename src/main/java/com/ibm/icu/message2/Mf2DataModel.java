/*
 * Holds a parsed message as plain mutable objects: ordered variable declarations, then either one
 * pattern or selector expressions with keyed variants. A pattern is a list of parts, each a Text
 * or an Expression; an Expression has an optional Value argument, a function name and ordered
 * options. The nested Builder classes hold collections for these types, but only Pattern.Builder
 * has a build method. OrderedMap keeps insertion order, so the model's toString prints
 * declarations and variants in order by calling each nested toString in turn.
 */
package com.ibm.icu.message2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

@Deprecated
public class Mf2DataModel {
  public Pattern pattern;
  public List<Expression> selectors;
  public OrderedMap<String, Expression> variables;
  /**
   * Read by toString only when selectors is non-empty; otherwise the single pattern is printed.
   */
  public OrderedMap<SelectorKeys, Pattern> variants;

  @Deprecated
  public static class OrderedMap<K,V> extends LinkedHashMap<K,V> {
    @Deprecated
    public OrderedMap() {}
  }

  @Deprecated
  public static class Builder {
    public final OrderedMap<String, Expression> variables = new OrderedMap<>();
    public final List<Expression> selectors = new ArrayList<>();
    public final OrderedMap<SelectorKeys, Pattern> variants = new OrderedMap<>();
    /**
     * Starts as an empty pattern, so a builder with no pattern set still holds a non-null one.
     */
    public Pattern pattern = Pattern.builder().build();

    private Builder() {}
  }

  @Deprecated
  public static class Variable {
    @Deprecated
    public static class Builder {
      private Builder() {}
    }
  }

  @Deprecated
  public static class Value {
    // Either `literal` is set and I'm a literal string, or
    // variableName is set and I'm a variable reference.
    // (variableName not including leading $)
    public String literal;
    public String variableName;

    /**
     * A literal takes precedence: if both fields are set, the value counts as a literal.
     */
    @Deprecated
    public boolean hasLiteral() {
      return literal != null;
    }

    @Deprecated
    @Override
    public String toString() {
      // Example: literal x prints (x); with literal null and variableName count it prints $count,
      // and with both null it prints $null.
      return hasLiteral() ? ("(" + literal + ")") : ("$" + variableName);
    }

    @Deprecated
    public static class Builder {
      private Builder() {}
    }
  }

  @Deprecated
  public interface Part {}

  @Deprecated
  public static class Expression implements Part {
    // argument is optional (may be null)
    public Value argument;
    /// XXX Be sure to maintain order.
    public Map<String, Value> options;
    public String functionName;

    @Deprecated
    public static class Builder {
      public Value argument = null; // Optional
      /// XXX Be sure to maintain order.
      public final OrderedMap<String, Value> options = new OrderedMap<>();
      public String functionName = null;

      private Builder() {}
    }

    @Deprecated
    @Override
    public String toString() {
      // Example: argument $n, function number and option style=(short) print {$n :number
      // style=(short)}; a missing argument or function name just drops that piece.
      StringBuilder sb = new StringBuilder();
      sb.append("{");
      if (argument != null) {
        sb.append(argument);
      }
      if (functionName != null) {
        sb.append(" :").append(functionName);
      }
      for (var opt : options.entrySet()) {
        sb.append(" ").append(opt.getKey()).append("=").append(opt.getValue());
      }
      sb.append("}");
      return sb.toString();
    }
  }

  @Deprecated
  public static class Text implements Part {
    public String text;

    @Deprecated
    public static class Builder {
      private Builder() {}
    }

    @Deprecated
    @Override
    public String toString() {
      return text;
    }
  }

  @Deprecated
  public static class Pattern {
    /**
     * Filled once in the constructor by copying the builder's parts into this list, so later
     * additions to the builder do not reach the built pattern.
     */
    public final List<Part> parts = new ArrayList<>();

    // A builder containing state for building a Pattern.
    @Deprecated
    public static class Builder {
      public final List<Part> parts = new ArrayList<>();

      private Builder() {}

      @Deprecated
      public Pattern build() {
        return new Pattern(this);
      }
    }

    private Pattern(Builder builder) {
      parts.addAll(builder.parts);
    }

    @Deprecated
    static public Builder builder() {
      return new Builder();
    }

    @Deprecated
    @Override
    public String toString() {
      // Parts are joined with no separator. Example: text "Hi " followed by expression {$n} prints
      // {Hi {$n}}.
      StringBuilder sb = new StringBuilder();
      sb.append("{");
      for (Part p : parts) {
        sb.append(p);
      }
      sb.append("}");
      return sb.toString();
    }
  }

  @Deprecated
  public static class SelectorKeys {
    public List<String> keys;

    @Deprecated
    public static class Builder {
      public final List<String> keys = new ArrayList<>();

      private Builder() {}
    }
    @Deprecated
    static public Builder builder() {
      return new Builder();
    }
    @Deprecated
    @Override
    public String toString() {
      // Keys are joined with single spaces, e.g. one and other give "one other"; an empty key list
      // gives an empty string.
      StringJoiner sj = new StringJoiner(" ");
      for (String k : keys) {
        sj.add(k);
      }
      return sj.toString();
    }
  }

  @Deprecated
  @Override
  public String toString() {
    // Example: variable x bound to {$y} with no selectors prints "let $x = {$y}", a newline, then
    // the pattern. With selectors, one match line lists them and each variant gets a "when" line
    // with its keys and pattern.
    StringBuilder sb = new StringBuilder();
    for (var e : variables.entrySet()) {
      sb.append("let $").append(e.getKey()).append(" = ").append(e.getValue()).append("\n");
    }
    if (!selectors.isEmpty()) {
      sb.append("match");
      for (var sel : selectors) {
        sb.append(" ").append(sel);
      }
      sb.append("\n");

      for (var v : variants.entrySet()) {
        sb.append("  when ").append(v.getKey()).append(" ").append(v.getValue()).append("\n");
      }
    } else {
      sb.append(pattern);
    }
    return sb.toString();
  }

}
