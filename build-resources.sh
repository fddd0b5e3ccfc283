#!/usr/bin/env bash
# Android resources for the Maven build (run by exec-maven-plugin in generate-sources):
# puts each AAR's classes.jar on the class path (unpacked into classes/), links the app's and the
# libraries' resources with Debian's aapt into R classes (app package plus --extra-packages) and the
# resource apk that Robolectric loads, and writes Robolectric's test_config.properties.
set -euo pipefail
build=$1
top=$(cd "$(dirname "$0")" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$build/classes" "$build/generated-sources/r" "$build/res-libs"

res_args=()
packages=()
if [ -d "$top/src/main/res" ]; then res_args+=(-S "$top/src/main/res"); fi
for aar in "$build"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$build/aar/$name
    if [ ! -f "$build/classes/.aar-$name" ]; then
        rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then unzip -qqo "$dir/classes.jar" -x 'META-INF/*' -d "$build/classes"; fi
        touch "$build/classes/.aar-$name"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt 10 cannot read <id> in values (the same thing as <item type="id">), nor android:lStar
        # (API 31), which core's code reads as R.styleable.ColorStateListItem_android_lStar: a local
        # attribute of that name keeps the field, and no theme sets it. A format on an android
        # attribute (constraintlayout's alpha, translationX/Y/Z) redefines it there: drop the format.
        rm -rf "$build/res-libs/$name" && cp -r "$dir/res" "$build/res-libs/$name"
        find "$build/res-libs/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr name="android:lStar"[^>]*/>#<attr name="android_lStar" format="float"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"/>#<attr name="\1"/>#g' {} +
        # Nor an @id/ that only a later view of the layout declares (material's time picker).
        find "$build/res-libs/$name" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        res_args+=(-S "$build/res-libs/$name")
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=()
if [ ${#packages[@]} -gt 0 ]; then extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")"); fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$top/src/main/AndroidManifest.xml" -I "$framework" \
    -J "$build/generated-sources/r" -F "$build/resources.ap_" \
    "${res_args[@]}" "${extra[@]}"

mkdir -p "$build/classes/com/android/tools"
cat > "$build/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=fi.selbenix.maggio.library.standalone
EOF
