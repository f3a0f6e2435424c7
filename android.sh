#!/bin/bash
# Gradle's part: unpacks what Ivy fetched into target/classes and links all resources into
# target/app.apk for Robolectric.
set -e
cd target
rm -rf aar res gen && mkdir -p aar res gen test-classes
for f in lib/*; do
    d=aar/${f#lib/}
    [[ $f == *.jar ]] && unzip -qo $f -d classes && continue
    unzip -qo $f -d $d
    [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d classes
    packages=$packages:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -d'"' -f2)
    [ ! -d $d/res ] && continue
    # framework-res.apk is API 29, which has no android:lStar
    grep -rl 'android:lStar' $d/res | xargs -r sed -i '/<attr name="android:lStar"/d'
    aapt2 compile --dir $d/res -o res/${f#lib/}.zip
done
# coroutines-test's service files overwrote the android ones; both are needed
unzip -qo lib/kotlinx-coroutines-android-*.jar 'META-INF/services/*' -d test-classes
aapt2 compile --dir ../src/main/res -o res/app.zip
# The ids that the committed R.java holds
printf 'com.example.palettica:%s\n' 'string/app_name = 0x7f0f001c' 'style/Theme.Palettica = 0x7f100279' > ids.txt
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest ../src/main/AndroidManifest.xml \
    --auto-add-overlay $(printf -- "-R %s " res/*.zip) --stable-ids ids.txt \
    --extra-packages ${packages#:} --java gen -o app.apk
rm gen/com/example/palettica/R.java
javac -nowarn -d classes $(find gen -name R.java)
