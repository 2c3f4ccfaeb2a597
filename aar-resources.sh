#!/bin/bash
# Build step run by maven-antrun-plugin in target/: unpacks each AAR that Maven copied, puts its
# classes on the class path (target/classes, androidx.test's into target/test-classes) and
# compiles the app's and the AARs' resources with aapt into R classes and resources.ap_.
set -e
base=$1; framework=$2
unpack() {
    for aar in "$1"/*.aar; do
        d=exploded/$(basename "$aar" .aar)
        mkdir -p "$d"; unzip -qo "$aar" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$j" ]; then unzip -qqo "$j" -d "$2" -x 'META-INF/*' || [ $? = 11 ]; fi
        done
    done
}
mkdir -p classes test-classes generated-sources/r
unpack aars classes
unpack test-aars test-classes
res=()
for d in exploded/*; do
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
done
# Library packages whose classes read their own R; android.support.transition keeps its own R.java.
pkgs=android.support.v7.appcompat:android.support.v7.cardview:android.support.v7.recyclerview
pkgs=$pkgs:android.support.coordinatorlayout:android.support.design:android.support.compat
pkgs=$pkgs:android.support.mediacompat:com.bumptech.glide:com.airbnb.lottie
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" --extra-packages "$pkgs" \
    -J generated-sources/r -F resources.ap_
