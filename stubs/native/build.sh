#!/bin/sh
# Builds the stand-ins for the app's native libraries (apnet.c, apsec.c: see their top comments)
# into <out>/libapnet.so and <out>/libapsec.so for this machine. Usage: build.sh <out dir>.
# Needs a C compiler and the JDK's JNI headers; without them it builds nothing and the app's
# System.loadLibrary calls fail as on a device without the libraries.
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=${1:-$here/../../target/native}
jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
command -v cc >/dev/null 2>&1 || { echo "native stand-ins: no C compiler, skipped"; exit 0; }
[ -f "$jdk/include/jni.h" ] || { echo "native stand-ins: no jni.h under $jdk, skipped"; exit 0; }
mkdir -p "$out"
for lib in apnet apsec; do
  cc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$out/lib$lib.so" "$here/$lib.c"
done
echo "native stand-ins: $out/libapnet.so $out/libapsec.so"
